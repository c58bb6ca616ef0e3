package com.commonsware.cwac.bus;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for CommonsWare's cwac-bus SimpleBus (not served): a small in-process message bus; each message goes to the receivers registered for its action, or for every action. */
public class SimpleBus {
    private final List<Registration> registrations = new CopyOnWriteArrayList<Registration>();

    public interface Receiver {
        void onReceive(Intent message);
    }

    private static class Registration {
        final Receiver receiver;
        final String action;

        Registration(Receiver receiver, String action) {
            this.receiver = receiver;
            this.action = action;
        }
    }

    public void register(Receiver receiver, String action) {
        registrations.add(new Registration(receiver, action));
    }

    public void unregister(Receiver receiver) {
        for (Registration registration : registrations) {
            if (registration.receiver == receiver) {
                registrations.remove(registration);
            }
        }
    }

    public void send(Intent message) {
        for (Registration registration : registrations) {
            if (registration.action == null || registration.action.equals(message.getAction())) {
                registration.receiver.onReceive(message);
            }
        }
    }
}
