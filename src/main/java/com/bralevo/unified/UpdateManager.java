package com.bralevo.unified;

/**
 * Contract for update handling tied to activity start, stop and results.
 */
public interface UpdateManager {

    void onActivityResult(int requestCode, int resultCode);

    void onStart();

    void onStop();
}
