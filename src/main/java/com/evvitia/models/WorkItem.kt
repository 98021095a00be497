/*
 * Holds a work item's description, optional asset id, attribute values keyed by int id and its
 * attachments, and flattens all of it into a Parcel. writeToParcel emits seven sections in a fixed
 * order, and createFromParcel reads them back in that same order. Adding or moving a field
 * therefore means changing both methods. Each map or list section starts with its size, and
 * nullable values carry a 0 or 1 presence flag before their data. Nested attachments and URL
 * attributes are written and read by their own parcel code.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.evvitia.attributes.view.attribute_view.FileAttachment
import com.evvitia.attributes.view.attribute_view.UrlAttribute

import java.util.ArrayList
import java.util.LinkedHashMap

data class WorkItem(
  var description: String? = null,
  var assetId: Long? = null,
  val attributes: MutableMap<Int, String> = mutableMapOf(),
  val fileAttributes: MutableMap<Int, MutableList<FileAttachment>?> = mutableMapOf(),
  val urlAttributes: MutableMap<Int, UrlAttribute?> = mutableMapOf(),
  val multiSelectAttributes: MutableMap<Int, MutableList<String>?> = mutableMapOf(),
  val attachments: MutableList<AttachFile> = mutableListOf()
): Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(description)
    // writeLong cannot carry null, so the long is preceded by a flag: 1 when present and 0 when
    // null.
    if (assetId != null) {
      parcel.writeInt(1)
      parcel.writeLong(assetId!!)
    } else
      parcel.writeInt(0)

    parcel.writeInt(attributes.size)
    attributes.forEach { (k, v) ->
      parcel.writeInt(k)
      parcel.writeString(v)
    }

    // For example, {3: null, 5: [a, b]} writes 2, then 3 and 0, then 5, 1 and 2, followed by a and
    // b.
    parcel.writeInt(fileAttributes.size)
    fileAttributes.forEach { (k, v) ->
      parcel.writeInt(k)
      if (v == null)
        parcel.writeInt(0)
      else {
        parcel.writeInt(1)

        parcel.writeInt(v.size)
        v.forEach{
          it.writeToParcel(parcel, flags)
        }
      }
    }

    parcel.writeInt(urlAttributes.size)
    urlAttributes.forEach { (k, v) ->
      parcel.writeInt(k)
      if (v == null)
        parcel.writeInt(0)
      else {
        parcel.writeInt(1)
        v.writeToParcel(parcel, flags)
      }
    }

    parcel.writeInt(multiSelectAttributes.size)
    multiSelectAttributes.forEach { (key, value) ->
      parcel.writeInt(key)
      // writeStringList stores a null list as -1, and createStringArrayList turns that back into
      // null, so no presence flag is needed here.
      parcel.writeStringList(value)
    }

    parcel.writeInt(attachments.size)
    attachments.forEach{
      it.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<WorkItem> {
    override fun createFromParcel(parcel: Parcel): WorkItem {
      val description = parcel.readString()
      // the asset id is preceded by a presence flag
      val assetId = if (parcel.readInt() != 0) parcel.readLong() else null

      val attributesSize = parcel.readInt()
      val attributes = LinkedHashMap<Int, String>(attributesSize).apply {
        (0 until attributesSize).forEach { _ ->
          put(parcel.readInt(), parcel.readString()!!)
        }
      }

      val fileAttributesSize = parcel.readInt()
      val fileAttributes = LinkedHashMap<Int, MutableList<FileAttachment>?>(fileAttributesSize).apply {
        (0 until fileAttributesSize).forEach { _ ->
          put(parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<FileAttachment>(size).apply {
              (0 until size).forEach { _ ->
                add(FileAttachment.CREATOR.createFromParcel(parcel))
              }
            }
          })
        }
      }

      val urlAttributesSize = parcel.readInt()
      val urlAttributes = LinkedHashMap<Int, UrlAttribute?>(urlAttributesSize).apply {
        (0 until urlAttributesSize).forEach { _ ->
          put(parcel.readInt(), if (parcel.readInt() == 0) null else UrlAttribute.CREATOR.createFromParcel(parcel))
        }
      }

      val multiSelectAttributesSize = parcel.readInt()
      val multiSelectAttributes = LinkedHashMap<Int, MutableList<String>?>(multiSelectAttributesSize).apply {
        (0 until multiSelectAttributesSize).forEach { _ ->
          put(parcel.readInt(), parcel.createStringArrayList())
        }
      }

      val attachmentsSize = parcel.readInt()
      val attachments = ArrayList<AttachFile>(attachmentsSize).apply {
        (0 until attachmentsSize).forEach { _ ->
          add(AttachFile.CREATOR.createFromParcel(parcel))
        }
      }

      return WorkItem(description, assetId, attributes, fileAttributes, urlAttributes, multiSelectAttributes, attachments)
    }

    override fun newArray(size: Int): Array<WorkItem?> {
      return arrayOfNulls(size)
    }
  }
}
