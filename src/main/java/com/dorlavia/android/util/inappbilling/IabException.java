package com.dorlavia.android.util.inappbilling;

public class IabException extends Exception {
    d mResult;

    public IabException(int response, String message) {
        this(new d(response, message));
    }
    public IabException(int response, String message, Exception cause) {
        this(new d(response, message), cause);
    }
    private IabException(d r) {
        this(r, null);
    }
    private IabException(d r, Exception cause) {
        // The exception message comes from the wrapped result's a(), not directly from the message
        // argument.
        super(r.a(), cause);
        mResult = r;
    }
    public final d getResult() { return mResult; }
};
