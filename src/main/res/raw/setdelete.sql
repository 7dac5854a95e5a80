INSERT INTO tbl_settings (settingname, valuetxt) SELECT 'delete_one', '0' WHERE NOT EXISTS (SELECT 1 FROM tbl_settings WHERE settingname = 'delete_one');
