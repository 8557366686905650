/*
 * addCalendarEvent checks for a context and both calendar permissions, then insertEvent gets the
 * calendar id, inserts one event row and then one alert reminder linked to that row through the
 * ContentResolver. obtainCalendarId finds the calendar by its account name alone and inserts it as
 * a sync adapter only when that query finds no row, so each call first runs that query. Exceptions
 * thrown anywhere on this path are caught and returned as -1.
 */
package com.tf.joyfultake.calendar

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import java.util.TimeZone

/**
 * Writes events with a reminder into the system calendar, in a local calendar of the app's own
 * that is made on first use.
 */
object CalendarProviderManager {

    /**
     * One string serves as the calendar's name, account name, display name and owner; changing it
     * makes the next lookup miss and a second calendar get created.
     */
    private const val CALENDAR_NAME = "joyfultake"

    /**
     * Adds event to the app's calendar. Answers 0 when it was written, -1 when the calendar
     * refused it and -2 without the calendar permissions.
     */
    @JvmStatic
    fun addCalendarEvent(context: Context?, event: CalendarEvent): Int {
        if (context == null) return -1
        // Read is needed as well as write because obtainCalendarId queries the calendars table
        // before it inserts anything.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED
        ) {
            return -2
        }
        // A throw after the event row is inserted but before the reminder is inserted still
        // returns -1, and the event row is not removed.
        return try {
            insertEvent(context, event)
        } catch (e: Exception) {
            -1
        }
    }

    private fun insertEvent(context: Context, event: CalendarEvent): Int {
        val calendarId = obtainCalendarId(context)
        // A negative id means the calendar could not be found or made, so no event is written.
        if (calendarId < 0) return -1
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, event.title)
            put(CalendarContract.Events.DESCRIPTION, event.description)
            put(CalendarContract.Events.EVENT_LOCATION, event.eventLocation)
            put(CalendarContract.Events.DTSTART, event.start)
            put(CalendarContract.Events.DTEND, event.end)
            // DTSTART and DTEND stay UTC epoch milliseconds; the zone id is the device's current
            // default and tells the provider how to place them locally.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events.HAS_ALARM, 1)
            // With no RRULE the provider stores a single event.
            if (event.rRule != null) put(CalendarContract.Events.RRULE, event.rRule)
        }
        val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return -1
        val reminder = ContentValues().apply {
            // parseId reads the trailing number of the returned URI, so a URI ending in /events/57
            // links the reminder to event 57.
            put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri))
            // An advanceTime of 10 makes the alert fire ten minutes before DTSTART.
            put(CalendarContract.Reminders.MINUTES, event.advanceTime)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) ?: return -1
        return 0
    }

    /** The id of the app's calendar, made when missing; -1 when it cannot be made. */
    private fun obtainCalendarId(context: Context): Long {
        // use closes the cursor and returns the first row's id straight from the function; a null
        // cursor or an empty result falls through to creating the calendar.
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            CalendarContract.Calendars.ACCOUNT_NAME + " = ?", arrayOf(CALENDAR_NAME), null
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_NAME)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        }
        // A local calendar may only be made by a sync adapter of its account.
        val uri: Uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        // The id comes from the end of the new row's URI, the same way as for events.
        val created = context.contentResolver.insert(uri, values) ?: return -1
        return ContentUris.parseId(created)
    }
}
