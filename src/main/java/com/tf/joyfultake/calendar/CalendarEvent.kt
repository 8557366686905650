package com.tf.joyfultake.calendar

/**
 * An event for the system calendar. start and end are epoch milliseconds; advanceTime is how
 * many minutes before the start the reminder fires; rRule is an RFC 5545 repeat rule, or null
 * for a single event.
 */
class CalendarEvent(
    val title: String,
    val description: String,
    val eventLocation: String,
    val start: Long,
    val end: Long,
    val advanceTime: Int,
    val rRule: String?
)
