package com.caltatia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One word: a row of a_Group (id, English word, Urdu meaning) or of history/favorites, which also
 * keep the mode it was looked up in (isUrdu 0 is Urdu mode).
 */
public class Record implements Parcelable {
    public int id;
    public int isUrdu;
    public String urduWord;
    public String engWord;

    /**
     * For an a_Group row: the word goes to engWord, the meaning to urduWord, and isUrdu is 1,
     * English mode.
     */
    public Record(int id, String word, String meaning) {
        this(id, 1, meaning, word);
    }

    public Record(int wordId, int isUrdu, String urduWord, String engWord) {
        this.id = wordId;
        this.isUrdu = isUrdu;
        this.urduWord = urduWord;
        this.engWord = engWord;
    }

    protected Record(Parcel in) {
        // Java evaluates arguments left to right, so this reads in writeToParcel's order: id,
        // isUrdu, urduWord, engWord; the two must change together.
        this(in.readInt(), in.readInt(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(isUrdu);
        dest.writeString(urduWord);
        dest.writeString(engWord);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<Record> CREATOR = new Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel in) {
            return new Record(in);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };
}
