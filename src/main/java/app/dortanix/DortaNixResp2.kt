package app.dortanix

data class DortaNixResp2 constructor(val header: DortaNixSummary, val list: MutableList<DortaNixItem2>) {

    /**
     * Prints the name DeviceDortaNixResp rather than the class name, so searches of the output
     * must use that name.
     */
    override fun toString(): String = "DeviceDortaNixResp(header=$header, list=$list)"
}
