/*
 * Stand-in for the maker's workflow engine model, which can't be had: an opaque value the
 * project's workflow base class passes on.
 */
package com.garvabex.bpms.common.model;

import java.io.Serializable;

public class TodoTaskInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
