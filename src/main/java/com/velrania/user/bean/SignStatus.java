/*
 * Wraps one Info holding an address, two double coordinates and two int values for state and
 * distance. Info is a non-static inner class, so it keeps a hidden reference to its SignStatus and
 * needs one to be created. Serializing an Info also serializes that outer object.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class SignStatus implements Serializable {
    private Info position;

    public Info getPosition() {
        return position;
    }

    public void setPosition(Info position) {
        this.position = position;
    }

    public class Info implements Serializable{
        private String clock_address;
        /**
         * Held as doubles with no range check. Both read 0.0 until set.
         */
        private double clock_long;
        private double clock_lat;
        private int clock_state;
        /**
         * An int, so any fractional distance must be rounded or cut before it is stored.
         */
        private int clock_distance;

        public String getClock_address() {
            return clock_address;
        }

        public void setClock_address(String clock_address) {
            this.clock_address = clock_address;
        }

        public double getClock_long() {
            return clock_long;
        }

        public void setClock_long(double clock_long) {
            this.clock_long = clock_long;
        }

        public double getClock_lat() {
            return clock_lat;
        }

        public void setClock_lat(double clock_lat) {
            this.clock_lat = clock_lat;
        }

        public int getClock_state() {
            return clock_state;
        }

        public void setClock_state(int clock_state) {
            this.clock_state = clock_state;
        }

        public int getClock_distance() {
            return clock_distance;
        }

        public void setClock_distance(int clock_distance) {
            this.clock_distance = clock_distance;
        }
    }
}
