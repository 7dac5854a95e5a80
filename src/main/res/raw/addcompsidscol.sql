INSERT INTO tbl_settings (settingname, valuetxt) SELECT 'durationtime', '1000' WHERE NOT EXISTS (SELECT 1 FROM tbl_settings WHERE settingname = 'durationtime');
