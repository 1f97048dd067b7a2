package com.lorrovik.footstapp.rest.domaindata;

import com.lorrovik.footstapp.rest.device_registration.AppSettingOutputModel;

/**
 * One "SettingsMap" entry: the same Key/Value pair as AppSettingOutputModel.
 */
public class CompanySettingModel extends AppSettingOutputModel {
}
