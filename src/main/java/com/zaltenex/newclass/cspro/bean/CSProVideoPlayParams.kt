/*
 * Holds the parameters shared by video playback screens and implements Parcelable so they can be
 * passed between Android components. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field means editing both. A subclass that
 * overrides writeToParcel carries its own order. The deadline field is nullable internally and is
 * exposed through getDeadline, which turns null into 0.
 */
package com.zaltenex.newclass.cspro.bean

import android.os.Parcel
import android.os.Parcelable

open class CSProVideoPlayParams() : Parcelable {

    var downloadedFilePath: String? = ""
    var resourceId: Long = 0
    var knowledgeId: Long = 0
    var knowledgeName: String? = ""
    var categoryId: Int = 0
    var secondCategoryId = 0
    var goodsId: Int = 0
    var productId: Long = 0
    var showNextTask = false
    var showFAQQuestionButton = false
    var showHomework = false
    var pathSource: Int = 0
    var planDate: String? = ""
    var pathId: Long = 0
    var title: String? = ""

    /**
     * Protected so that subclass parcel code can read and write the nullable value directly; null
     * means no deadline was set.
     */
    protected var deadline: Long? = null

    /**
     * Maps null to 0, so a caller cannot tell an unset deadline from one explicitly set to 0L.
     */
    fun getDeadline(): Long {
        return if (deadline == null) {
            0
        } else deadline!!
    }

    /**
     * Only a non-null Long can be stored here; this setter cannot reset the deadline to null.
     */
    fun setDeadline(deadline: Long) {
        this.deadline = deadline
    }

    constructor(parcel: Parcel) : this() {
        downloadedFilePath = parcel.readString()
        resourceId = parcel.readLong()
        knowledgeId = parcel.readLong()
        knowledgeName = parcel.readString()
        categoryId = parcel.readInt()
        secondCategoryId = parcel.readInt()
        goodsId = parcel.readInt()
        productId = parcel.readLong()
        // Each boolean is one byte; any nonzero value reads as true.
        showNextTask = parcel.readByte() != 0.toByte()
        showFAQQuestionButton = parcel.readByte() != 0.toByte()
        showHomework = parcel.readByte() != 0.toByte()
        pathSource = parcel.readInt()
        planDate = parcel.readString()
        pathId = parcel.readLong()
        title = parcel.readString()
        // readValue returns null when null was written; the safe cast gives null for any other
        // non-Long value.
        deadline = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(downloadedFilePath)
        parcel.writeLong(resourceId)
        parcel.writeLong(knowledgeId)
        parcel.writeString(knowledgeName)
        parcel.writeInt(categoryId)
        parcel.writeInt(secondCategoryId)
        parcel.writeInt(goodsId)
        parcel.writeLong(productId)
        parcel.writeByte(if (showNextTask) 1 else 0)
        parcel.writeByte(if (showFAQQuestionButton) 1 else 0)
        parcel.writeByte(if (showHomework) 1 else 0)
        parcel.writeInt(pathSource)
        parcel.writeString(planDate)
        parcel.writeLong(pathId)
        parcel.writeString(title)
        // writeValue writes a type tag before the value, so null is allowed; it must stay last to
        // match the constructor.
        parcel.writeValue(deadline)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CSProVideoPlayParams> {
        override fun createFromParcel(parcel: Parcel): CSProVideoPlayParams {
            return CSProVideoPlayParams(parcel)
        }

        override fun newArray(size: Int): Array<CSProVideoPlayParams?> {
            return arrayOfNulls(size)
        }
    }
}
