package com.meltara.speech.voicereadsdk.bean;

/**
 * The ad server's answer envelope: code 200 carries data, any other code an error message.
 */
public class HttpResponse<T> {
    public int code;
    public String msg;
    public T data;
}
