INSERT INTO tbl_settings (settingname, valuetxt) SELECT 'astr_level', 'fair' WHERE NOT EXISTS (SELECT 1 FROM tbl_settings WHERE settingname = 'astr_level');
INSERT INTO tbl_settings (settingname, valuetxt) SELECT 'bstr_size', '3x3' WHERE NOT EXISTS (SELECT 1 FROM tbl_settings WHERE settingname = 'bstr_size');
INSERT INTO tbl_settings (settingname, valuetxt) SELECT 'cstr_spin_style', 'Numbers' WHERE NOT EXISTS (SELECT 1 FROM tbl_settings WHERE settingname = 'cstr_spin_style');
INSERT INTO tbl_settings (settingname, valuetxt) SELECT 'dstr_game_control', '0' WHERE NOT EXISTS (SELECT 1 FROM tbl_settings WHERE settingname = 'dstr_game_control');
