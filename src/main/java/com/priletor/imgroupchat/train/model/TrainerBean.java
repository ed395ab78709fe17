/*
 * Serializable pair of trainer id and trainer name, both Strings, kept as public snake_case fields
 * with camelCase getters; either may be null.
 */
package com.priletor.imgroupchat.train.model;

import java.io.Serializable;

/**
 * Trainer of a training as the server lists it.
 */
public class TrainerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String trainer_id;
    public String trainer_name;

    public String getTrainerId() {
        return trainer_id;
    }

    public String getTrainerName() {
        return trainer_name;
    }
}
