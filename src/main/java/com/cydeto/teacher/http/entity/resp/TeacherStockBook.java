/*
 * Book stock record that Gson fills from library-prefixed JSON keys and that Android can pass
 * between components as a Parcelable. The writeToParcel method and the Parcel constructor must
 * handle the eight fields in the same order, because a Parcel carries no field names. CREATOR is
 * the entry point Android uses to rebuild instances and arrays.
 */
package com.cydeto.teacher.http.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TeacherStockBook implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("libraryCoverUrl")
    public String bookCover;
    @SerializedName("libraryNumber")
    public String bookNumber;
    @SerializedName("libraryName")
    public String bookName;
    @SerializedName("libraryId")
    public int bookId;
    @SerializedName("librarySupplierId")
    public int bookSupplierId;
    @SerializedName("librarySupplierName")
    public String bookSupplierName;
    @SerializedName("stockCount")
    public int stockCount;  //库存数量


    /**
     * Reads in exactly the order writeToParcel writes: id, bookId, name, cover, number, supplier
     * id, supplier name, stock. Reordering only one side shifts every later value into the wrong
     * field.
     */
    protected TeacherStockBook(Parcel in) {
        id = in.readInt();
        bookId = in.readInt();
        bookName = in.readString();
        bookCover = in.readString();
        bookNumber = in.readString();
        bookSupplierId = in.readInt();
        bookSupplierName = in.readString();
        stockCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(bookId);
        dest.writeString(bookName);
        dest.writeString(bookCover);
        dest.writeString(bookNumber);
        dest.writeInt(bookSupplierId);
        dest.writeString(bookSupplierName);
        dest.writeInt(stockCount);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeacherStockBook> CREATOR = new Creator<TeacherStockBook>() {
        @Override
        public TeacherStockBook createFromParcel(Parcel in) {
            return new TeacherStockBook(in);
        }

        @Override
        public TeacherStockBook[] newArray(int size) {
            return new TeacherStockBook[size];
        }
    };
}
