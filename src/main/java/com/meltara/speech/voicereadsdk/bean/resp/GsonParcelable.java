/*
 * A subclass gets Parcelable support by declaring CREATOR = creator(Sub.class). writeToParcel
 * writes this object as one Gson JSON string, and the creator reads that string back into the
 * given class with the same Gson.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/** A bean passed as an extra: parcelled as its JSON, the form the ad server sends it in. */
public abstract class GsonParcelable implements Parcelable {
    /**
     * A single Gson shared by every subclass. Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // toJson(this) uses the runtime class, so subclass fields are included.
        dest.writeString(GSON.toJson(this));
    }

    protected static <T> Creator<T> creator(Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return GSON.fromJson(in.readString(), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                // Array.newInstance builds an array of the real element type, so the unchecked
                // cast holds.
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
