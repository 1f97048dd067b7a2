/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.lorrovik.footstapp.domainmodel.account;

public class ResetPasswordResponse {
}
