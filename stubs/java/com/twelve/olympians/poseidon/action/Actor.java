/* Stand-in for the Poseidon analytics SDK: where it hands its events to the app. */
package com.twelve.olympians.poseidon.action;

import android.os.Bundle;

public interface Actor {
    void actor(String s);

    void send(String eventName, Bundle params);
}
