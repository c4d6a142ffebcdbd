package app.dortanix

/** Totals of one page of watch sport records: kcal, number of records, seconds and metres. */
data class DortaNixSummary(val calorie: Int, val count: Int, val duration: Int, val distance: Int)
