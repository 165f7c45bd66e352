package app.util

import java.util.Date

/**
 * Room type converter for the scan_info_result date column: a Date is stored as epoch milliseconds.
 */
class DateConverter {
    fun toTimestamp(date: Date?): Long? = date?.time

    fun toDate(value: Long?): Date? = value?.let { Date(it) }
}
