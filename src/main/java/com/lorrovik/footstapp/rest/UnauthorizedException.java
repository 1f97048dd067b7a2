/*
 * Checked exception that Controller's authenticated calls throw for UNAUTHORIZED instead of
 * returning a result.
 */
package com.lorrovik.footstapp.rest;

public class UnauthorizedException extends Exception
{
}
