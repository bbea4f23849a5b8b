package com.dorlavia.android.util.inappbilling;

public class IabException extends Exception {
    IabResult mResult;

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }
    private IabException(IabResult r) {
        this(r, null);
    }
    private IabException(IabResult r, Exception cause) {
        // The exception message comes from the wrapped result's getMessage(), not directly from
        // the message argument.
        super(r.getMessage(), cause);
        mResult = r;
    }
    public final IabResult getResult() { return mResult; }
};
