/*
 * A book entry that can be passed between Android components as a Parcelable. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR lets the
 * framework rebuild single instances and arrays.
 */
package com.cydeto.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PickBook implements Parcelable {
    public int id;
    public String name;
    public String coverUrl;
    public int libraryPressId;
    public String libraryPressName;
    public String number;
    public int stockCount;

    /**
     * Not set by the public constructor, so it starts false, but it survives parcelling as one
     * byte.
     */
    public boolean isSelect;

    public PickBook(int id, String name, String coverUrl, int libraryPressId, String libraryPressName, String number, int stockCount) {
        this.id = id;
        this.name = name;
        this.coverUrl = coverUrl;
        this.libraryPressId = libraryPressId;
        this.libraryPressName = libraryPressName;
        this.number = number;
        this.stockCount = stockCount;
    }

    protected PickBook(Parcel in) {
        id = in.readInt();
        name = in.readString();
        coverUrl = in.readString();
        libraryPressId = in.readInt();
        libraryPressName = in.readString();
        number = in.readString();
        stockCount = in.readInt();
        // Any non-zero byte reads as selected, matching the 1 or 0 written below.
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added or moved here needs the same change in the parcel constructor, or later
        // fields are read into the wrong members.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(coverUrl);
        dest.writeInt(libraryPressId);
        dest.writeString(libraryPressName);
        dest.writeString(number);
        dest.writeInt(stockCount);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public static final Creator<PickBook> CREATOR = new Creator<PickBook>() {
        @Override
        public PickBook createFromParcel(Parcel in) {
            return new PickBook(in);
        }

        @Override
        public PickBook[] newArray(int size) {
            return new PickBook[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
