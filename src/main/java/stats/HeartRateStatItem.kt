package stats

/** One statistic card (maximum, minimum, average ...): icon, label and formatted value. */
data class HeartRateStatItem(val iconRes: Int, val name: String, val value: String)
