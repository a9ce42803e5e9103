/*
 * Record-count response whose payload sort reorders records into up to four status-based slots,
 * using separate status tables for office and user views.
 */
package com.quarebex.elbevex.network.amssalesforce

import com.quarebex.elbevex.network.DaslResponseBody
import java.io.Serializable

class RecordCountTO : DaslResponseBody<RecordCountTO.PayloadTO>(), Serializable {

    class PayloadTO : Serializable {
        var records : List<TasksRecords>? = null
        var totalNumber : Int? = null

        /**
         * Replaces records; statuses not listed for the chosen view are dropped, and null records
         * becomes an empty list.
         */
        fun sort(isOffice : Boolean) {
            val sortedRecords = mutableListOf<TasksRecords>()

            for(i in 0..3) {
                sortedRecords.add(TasksRecords())
            }

            // Placeholder slots; any left unfilled are dropped below.
            for(record in sortedRecords) {
                record.status = "Removable"
            }

            if(isOffice) {
                records?.forEach{
                    // Slots shared by two statuses keep the last match; e.g. Open This Week then
                    // Open leaves Open in slot 1.
                    when (it.status) {
                        "New This Week" -> sortedRecords[0] = it
                        "Open This Week" -> sortedRecords[1] = it
                        "Open" -> sortedRecords[1] = it
                        "Closed" -> sortedRecords[2] = it
                        "Closed-Won" -> sortedRecords[3] = it
                    }
                }
            }
            else {
                records?.forEach{
                    when (it.status) {
                        "Overdue" -> sortedRecords[0] = it
                        "Open" -> sortedRecords[0] = it
                        "Due Today" -> sortedRecords[1] = it
                        "Closed" -> sortedRecords[1] = it
                        "Upcoming" -> sortedRecords[2] = it
                        "Closed-Won" -> sortedRecords[2] = it
                        "Completed Today" -> sortedRecords[3] = it
                    }
                }
            }
            // E.g. office view with only Closed yields a one-item list; a real record whose status
            // is Removable is dropped too.
            sortedRecords.removeIf {
                it.status == "Removable"
            }

            records = sortedRecords
        }
    }
}
