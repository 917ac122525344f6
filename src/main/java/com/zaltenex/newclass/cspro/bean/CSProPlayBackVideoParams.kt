/*
 * Carries playback-specific fields (resource id string and type, lesson id, play index, question
 * ids) on top of the shared video-play parameters and moves the whole set through an Android
 * Parcel. The secondary constructor and writeToParcel must list every field, inherited ones
 * included, in the same order and with the same types, because Parcel reads are positional.
 * CREATOR rebuilds instances through that constructor.
 */
package com.zaltenex.newclass.cspro.bean

import android.os.Parcel
import android.os.Parcelable

class CSProPlayBackVideoParams() : CSProVideoPlayParams() {
    /**
     * Defaults to an empty string, but becomes null after unparceling if null was written, because
     * readString returns what writeString stored.
     */
    var resourceIdStr: String? = ""
    var resourceType: String? = ""
    var liveLessonId: Int = 0
    var playIndex: Int = 0
    /**
     * Stays null unless set; it goes through writeValue and readValue, so a null list survives the
     * round trip as null.
     */
    var questionIds: ArrayList<Long>? = null
    /**
     * this() runs the parent's initializers first, so any field not read here keeps its default.
     */
    constructor(parcel: Parcel) : this() {
        resourceIdStr = parcel.readString()
        resourceType = parcel.readString()
        downloadedFilePath = parcel.readString()
        resourceId = parcel.readLong()
        knowledgeId = parcel.readLong()
        knowledgeName = parcel.readString()
        categoryId = parcel.readInt()
        liveLessonId = parcel.readInt()
        playIndex = parcel.readInt()
        secondCategoryId = parcel.readInt()
        goodsId = parcel.readInt()
        productId = parcel.readLong()
        // Booleans travel as one byte: writeToParcel stores 1 or 0, and any nonzero byte reads
        // back as true.
        showNextTask = parcel.readByte() != 0.toByte()
        showFAQQuestionButton = parcel.readByte() != 0.toByte()
        showHomework = parcel.readByte() != 0.toByte()
        pathSource = parcel.readInt()
        planDate = parcel.readString()
        title = parcel.readString()
        pathId = parcel.readLong()
        // The safe cast turns a null or non-list value into null instead of throwing; the Long
        // element type is not checked.
        questionIds = parcel.readValue(ArrayList::class.java.classLoader) as? ArrayList<Long>
        // Reading with readValue lets a null deadline come back as null rather than 0.
        deadline = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    /**
     * Replaces the parent's layout without calling super, so its own order ends with the question
     * ids and the parent's deadline.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resourceIdStr)
        dest.writeString(resourceType)
        dest.writeString(downloadedFilePath)
        dest.writeLong(resourceId)
        dest.writeLong(knowledgeId)
        dest.writeString(knowledgeName)
        dest.writeInt(categoryId)
        dest.writeInt(liveLessonId)
        dest.writeInt(playIndex)
        dest.writeInt(secondCategoryId)
        dest.writeInt(goodsId)
        dest.writeLong(productId)
        dest.writeByte(if (showNextTask) 1.toByte() else 0.toByte())
        dest.writeByte((if (showFAQQuestionButton) 1 else 0).toByte())
        dest.writeByte((if (showHomework) 1 else 0).toByte())
        dest.writeInt(pathSource)
        dest.writeString(planDate)
        dest.writeString(title)
        dest.writeLong(pathId)
        dest.writeValue(questionIds)
        dest.writeValue(deadline)
    }

    /**
     * Named CREATOR so that unparceling this class produces the subclass through the Parcel
     * constructor; newArray returns an array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<CSProPlayBackVideoParams> {
        override fun createFromParcel(parcel: Parcel): CSProPlayBackVideoParams {
            return CSProPlayBackVideoParams(parcel)
        }

        override fun newArray(size: Int): Array<CSProPlayBackVideoParams?> {
            return arrayOfNulls(size)
        }
    }
}
