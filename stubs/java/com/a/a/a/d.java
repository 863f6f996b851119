/*
 * Stand-in for the store's in-app billing helper (com.a.a.a.d), which is not part of this
 * project. No store runs here: setup and the owned-items check succeed, and a purchase is
 * answered "not purchased". Only a test's own call to setPaidForTests(true) makes purchases go
 * through. Only the members the app calls are here.
 */
package com.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class d {

    /** Purchase finished. */
    public interface a {
        void a(Result result, Purchase purchase);
    }

    /** Setup finished. */
    public interface b {
        void a(Result result);
    }

    /** Owned items checked. */
    public interface c {
        void a(Result result, Inventory inventory);
    }

    public static class Result {
        final int response;
        final String message;

        Result(int response, String message) {
            this.response = response;
            this.message = message;
        }

        public boolean isSuccess() {
            return response == 0;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class Purchase {
        final String sku;

        Purchase(String sku) {
            this.sku = sku;
        }

        public String getSku() {
            return sku;
        }
    }

    public static class Inventory {
        final Set<String> skus;

        Inventory(Set<String> skus) {
            this.skus = skus;
        }

        public boolean hasPurchase(String sku) {
            return skus.contains(sku);
        }
    }

    private static boolean paid = false;
    private static final Set<String> owned = new HashSet<String>();

    /** For tests only: makes the stand-in store answer paid (true) or unpaid and own nothing (false). */
    public static void setPaidForTests(boolean isPaid) {
        paid = isPaid;
        if (!isPaid)
            owned.clear();
    }

    private boolean debug = false;
    private int requestCode = -1;
    private String sku;
    private a purchaseListener;

    public d(Context context, String base64PublicKey) {
    }

    public void a(boolean debugLog) {
        debug = debugLog;
    }

    public void a(b listener) {
        log("setup");
        listener.a(new Result(0, "Setup successful."));
    }

    public void a(c listener) {
        log("owned items: " + owned);
        listener.a(new Result(0, "Inventory refresh successful."), new Inventory(new HashSet<String>(owned)));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, a listener, String extraData) {
        this.requestCode = requestCode;
        this.sku = sku;
        this.purchaseListener = listener;
        log("purchase " + sku);
        // The store's answer comes back as an activity result; with no store here, the stand-in
        // gives that answer at once through the same path.
        Intent data = new Intent().putExtra("RESPONSE_CODE", paid ? 0 : 1);
        a(requestCode, paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /** Handles an activity result; false when it is not the answer to this helper's purchase. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || purchaseListener == null)
            return false;
        a listener = purchaseListener;
        purchaseListener = null;
        this.requestCode = -1;
        if (resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("RESPONSE_CODE", 6) == 0) {
            owned.add(sku);
            listener.a(new Result(0, "Purchase successful."), new Purchase(sku));
        } else {
            listener.a(new Result(1, "Not purchased: the store did not sell " + sku + "."), null);
        }
        return true;
    }

    public void a() {
        log("disposed");
        purchaseListener = null;
        requestCode = -1;
    }

    private void log(String msg) {
        if (debug)
            Log.d("IabHelper", msg);
    }
}
