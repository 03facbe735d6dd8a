package com.ixtevex.oper.excption;

/**
 * Exception when a string could not be find for displaying to the user.
 *
 */
public class StringServiceNotFound extends RuntimeException {

}
