/*
 * Mutable record of one course task: timing, color, reminder and completion flags.
 */
package com.daldavio.my_courses

data class Task (var courseName:String,var title:String,var color:Long,
                 var dateTime:Long,var isRemind:Boolean,var isDone:Boolean,var id:Long)
