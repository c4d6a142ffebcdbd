package app.viewmodel

class BloodPressureQueryContinuation(private val viewModel: MainViewModel) {
    
    var result: Any? = null
    var stateIndex: Int = 0
    
    /**
     * Stores the incoming result before calling asyncGetBloodPressureData again.
     */
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks the call as a resumption of the suspended function
        stateIndex = stateIndex or Int.MIN_VALUE
        return viewModel.asyncGetBloodPressureData(null)
    }
}
