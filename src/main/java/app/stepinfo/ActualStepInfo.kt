package app.stepinfo

//实际运动步数 数据
data class ActualStepInfo(val index:Int,val step:Int,val targetStep:Int)
