UPDATE tbl_dbversion SET dbversion = 2;
