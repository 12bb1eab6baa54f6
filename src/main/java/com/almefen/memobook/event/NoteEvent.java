package com.almefen.memobook.event;

/**
 * Posted on the EventBus when notes change: 1 new note (data is the note), 2 edited, 3 back from
 * the trash, 4 moved to the trash.
 */
public class NoteEvent<T> {

    private int type;
    private T data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
