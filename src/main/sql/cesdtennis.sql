-- The bundled database cesdtennis that MatchDatabase.copyDatabaseFromRaw copies: tables, views and seed rows.
-- The build turns it into res/raw/cesdtennis with the sqlite3 CLI: sqlite3 target/generated-res/raw/cesdtennis < src/main/sql/cesdtennis.sql
PRAGMA journal_mode = DELETE;
PRAGMA user_version = 1;

-- Columns read by position through "select *" stay in the order given here.
CREATE TABLE tbl_dbversion (dbversion INTEGER NOT NULL);

CREATE TABLE tbl_settings (autoid INTEGER PRIMARY KEY, settingname TEXT NOT NULL, valuetxt TEXT NOT NULL DEFAULT '',
  value1 TEXT DEFAULT '', value2 TEXT DEFAULT '');

CREATE TABLE tblusernames (username TEXT NOT NULL DEFAULT '', userkey INTEGER PRIMARY KEY, lastuser INTEGER DEFAULT 0,
  displayname TEXT NOT NULL, active INTEGER NOT NULL DEFAULT 1);

CREATE TABLE tbluserdetails (userkey INTEGER NOT NULL, sex TEXT DEFAULT '', height TEXT DEFAULT '', ranking TEXT DEFAULT '',
  bpbottom TEXT DEFAULT '', club TEXT DEFAULT '', country TEXT DEFAULT '', style TEXT DEFAULT '', comments TEXT DEFAULT '',
  iautoid INTEGER PRIMARY KEY, series TEXT DEFAULT '', image TEXT DEFAULT '', link TEXT DEFAULT '', email TEXT NOT NULL DEFAULT '',
  username TEXT DEFAULT '', appdate TEXT DEFAULT '', apptime TEXT DEFAULT '', apptitle TEXT DEFAULT '');

-- A set without stats keeps a short non-empty value ('0'): the stats screen reads the five *setstats fields
-- at the end of its row by position, and an empty trailing field would be dropped by split.
CREATE TABLE tblmatches (autoid INTEGER PRIMARY KEY, pautoid INTEGER, matches INTEGER, games INTEGER DEFAULT 0,
  gameswon INTEGER DEFAULT 0, gametype INTEGER DEFAULT 0, teamplayer TEXT DEFAULT '', completedscore TEXT DEFAULT '',
  result INTEGER DEFAULT -99, aces INTEGER DEFAULT 0, unfforehand INTEGER DEFAULT 0, unfbackhand INTEGER DEFAULT 0,
  faults INTEGER DEFAULT 0, doublefaults INTEGER DEFAULT 0, winforehand INTEGER DEFAULT 0, winbackhand INTEGER DEFAULT 0,
  returnwinners INTEGER DEFAULT 0, returnsofserve INTEGER DEFAULT 0, acesagainst INTEGER DEFAULT 0, returnfails INTEGER DEFAULT 0,
  matchno INTEGER, playerserving TEXT DEFAULT '', playerreceiving TEXT DEFAULT '', dateofmatch TEXT DEFAULT '',
  gameset INTEGER DEFAULT 0, gamesgame TEXT DEFAULT '0', duce INTEGER DEFAULT 0, gamescore TEXT DEFAULT '0',
  matchtime TEXT DEFAULT '0', teamno INTEGER DEFAULT 1, agteamplayers TEXT DEFAULT '', comments TEXT DEFAULT '',
  winfvolley INTEGER DEFAULT 0, winbvolley INTEGER DEFAULT 0, errorforehand INTEGER DEFAULT 0, errorbackhand INTEGER DEFAULT 0,
  set1score TEXT DEFAULT '', set2score TEXT DEFAULT '', set3score TEXT DEFAULT '', set4score TEXT DEFAULT '', set5score TEXT DEFAULT '',
  bestofsets INTEGER DEFAULT 3, gamessetsplayed INTEGER DEFAULT 0, acessecondserve INTEGER DEFAULT 0,
  returnofsecondserve INTEGER DEFAULT 0, totfirstserves INTEGER DEFAULT 0, totsecondserves INTEGER DEFAULT 0,
  opponent2 TEXT DEFAULT '', opponent3 TEXT DEFAULT '', player0 TEXT DEFAULT '', errorfvolley INTEGER DEFAULT 0,
  errorbvolley INTEGER DEFAULT 0, squashpar TEXT DEFAULT '', breakptsset1 TEXT DEFAULT '', breakptsset1w TEXT DEFAULT '',
  breakptsset2 TEXT DEFAULT '', breakptsset2w TEXT DEFAULT '', breakptsset3 TEXT DEFAULT '', breakptsset3w TEXT DEFAULT '',
  breakptsset4 TEXT DEFAULT '', breakptsset4w TEXT DEFAULT '', breakptsset5 TEXT DEFAULT '', breakptsset5w TEXT DEFAULT '',
  breakptstotal TEXT DEFAULT '', breakptssetw TEXT DEFAULT '', squashsetpoints TEXT DEFAULT '', match_type TEXT DEFAULT 'badminfree',
  firstsetstats TEXT DEFAULT '0', secondsetstats TEXT DEFAULT '0', thirdsetstats TEXT DEFAULT '0', fourthsetstats TEXT DEFAULT '0',
  fifthsetstats TEXT DEFAULT '0', reviewcomments TEXT DEFAULT '', schedule_date TEXT DEFAULT '', court TEXT DEFAULT '',
  sround TEXT DEFAULT '', comp_id TEXT DEFAULT '');

-- the match being played: the same columns as tblmatches
CREATE TABLE tblinplaymatches (autoid INTEGER PRIMARY KEY, pautoid INTEGER, matches INTEGER, games INTEGER DEFAULT 0,
  gameswon INTEGER DEFAULT 0, gametype INTEGER DEFAULT 0, teamplayer TEXT DEFAULT '', completedscore TEXT DEFAULT '',
  result INTEGER DEFAULT -99, aces INTEGER DEFAULT 0, unfforehand INTEGER DEFAULT 0, unfbackhand INTEGER DEFAULT 0,
  faults INTEGER DEFAULT 0, doublefaults INTEGER DEFAULT 0, winforehand INTEGER DEFAULT 0, winbackhand INTEGER DEFAULT 0,
  returnwinners INTEGER DEFAULT 0, returnsofserve INTEGER DEFAULT 0, acesagainst INTEGER DEFAULT 0, returnfails INTEGER DEFAULT 0,
  matchno INTEGER, playerserving TEXT DEFAULT '', playerreceiving TEXT DEFAULT '', dateofmatch TEXT DEFAULT '',
  gameset INTEGER DEFAULT 0, gamesgame TEXT DEFAULT '0', duce INTEGER DEFAULT 0, gamescore TEXT DEFAULT '0',
  matchtime TEXT DEFAULT '0', teamno INTEGER DEFAULT 1, agteamplayers TEXT DEFAULT '', comments TEXT DEFAULT '',
  winfvolley INTEGER DEFAULT 0, winbvolley INTEGER DEFAULT 0, errorforehand INTEGER DEFAULT 0, errorbackhand INTEGER DEFAULT 0,
  set1score TEXT DEFAULT '', set2score TEXT DEFAULT '', set3score TEXT DEFAULT '', set4score TEXT DEFAULT '', set5score TEXT DEFAULT '',
  bestofsets INTEGER DEFAULT 3, gamessetsplayed INTEGER DEFAULT 0, acessecondserve INTEGER DEFAULT 0,
  returnofsecondserve INTEGER DEFAULT 0, totfirstserves INTEGER DEFAULT 0, totsecondserves INTEGER DEFAULT 0,
  opponent2 TEXT DEFAULT '', opponent3 TEXT DEFAULT '', player0 TEXT DEFAULT '', errorfvolley INTEGER DEFAULT 0,
  errorbvolley INTEGER DEFAULT 0, squashpar TEXT DEFAULT '', breakptsset1 TEXT DEFAULT '', breakptsset1w TEXT DEFAULT '',
  breakptsset2 TEXT DEFAULT '', breakptsset2w TEXT DEFAULT '', breakptsset3 TEXT DEFAULT '', breakptsset3w TEXT DEFAULT '',
  breakptsset4 TEXT DEFAULT '', breakptsset4w TEXT DEFAULT '', breakptsset5 TEXT DEFAULT '', breakptsset5w TEXT DEFAULT '',
  breakptstotal TEXT DEFAULT '', breakptssetw TEXT DEFAULT '', squashsetpoints TEXT DEFAULT '', match_type TEXT DEFAULT 'badminfree',
  firstsetstats TEXT DEFAULT '0', secondsetstats TEXT DEFAULT '0', thirdsetstats TEXT DEFAULT '0', fourthsetstats TEXT DEFAULT '0',
  fifthsetstats TEXT DEFAULT '0', reviewcomments TEXT DEFAULT '', schedule_date TEXT DEFAULT '', court TEXT DEFAULT '',
  sround TEXT DEFAULT '', comp_id TEXT DEFAULT '');

CREATE TABLE tbl_comps (autoid INTEGER PRIMARY KEY, comp_name TEXT NOT NULL, address TEXT DEFAULT '', start_date TEXT DEFAULT '',
  end_date TEXT DEFAULT '', comments TEXT DEFAULT '', singles TEXT DEFAULT '0', current INTEGER DEFAULT 0,
  match_type TEXT DEFAULT 'badminfree');

CREATE TABLE tbl_upd_matches (id_audtoid INTEGER PRIMARY KEY, m_date TEXT, m_players TEXT, m_description TEXT, m_score TEXT,
  sys_id INTEGER, m_completed TEXT, m_id_code TEXT, m_contact TEXT);

CREATE TABLE tbl_suokudo (snumbers TEXT, isolution INTEGER, rownumber INTEGER, gamecreate TEXT DEFAULT 'system', game_type TEXT,
  game_size TEXT, compnumids TEXT DEFAULT '', gamelevel TEXT DEFAULT '', slnnumbers TEXT DEFAULT '');

CREATE TABLE tbl_suokudosln (snumbers TEXT, isolution INTEGER, rownumber INTEGER, compnumids TEXT, slnnumbers TEXT, gametype TEXT,
  cnumbers TEXT, elapsedtime TEXT);

CREATE TABLE tbl_country (iautoid INTEGER PRIMARY KEY, country TEXT NOT NULL);

CREATE TABLE tbl_categories (iautoid INTEGER PRIMARY KEY, category TEXT NOT NULL);

CREATE TABLE tbl_radio (iautoid INTEGER PRIMARY KEY, device TEXT DEFAULT '', country INTEGER, category INTEGER,
  location TEXT NOT NULL DEFAULT '', station TEXT NOT NULL DEFAULT '', year TEXT DEFAULT '', duration TEXT DEFAULT '',
  album TEXT DEFAULT '', artist TEXT DEFAULT '', favorite INTEGER DEFAULT 0);

CREATE VIEW vwtblusernames AS SELECT * FROM tblusernames;
CREATE VIEW vwtbldisplaynames AS SELECT displayname FROM tblusernames ORDER BY displayname;
CREATE VIEW vwtblcountries AS SELECT country FROM tbl_country WHERE iautoid NOT IN (1, 2, 5) ORDER BY country;
CREATE VIEW vwtbluserclubs AS SELECT DISTINCT club FROM tbluserdetails WHERE club NOT IN ('', 'type/select');
-- an in-play match already holds its key, so both tables count
CREATE VIEW vwnextmatchgame AS SELECT max(ifnull((SELECT max(matches) FROM tblmatches), 0),
  ifnull((SELECT max(matches) FROM tblinplaymatches), 0)) + 1 AS nextmatch;
CREATE VIEW vwrounds AS SELECT DISTINCT sround FROM tblmatches WHERE sround <> '';
CREATE VIEW vwcourt AS SELECT DISTINCT court FROM tblmatches WHERE court <> '';
CREATE VIEW vwaddresses AS SELECT DISTINCT address FROM tbl_comps WHERE address <> '';
CREATE VIEW vwcompcomments AS SELECT comments, comp_name FROM tbl_comps;
CREATE VIEW vwcompmatchesselect AS SELECT matchno || '-' || player0 || ' Vs ' || opponent3 AS display, comp_id
  FROM tblmatches WHERE result = -99 AND comp_id <> '' GROUP BY matches;
-- read at 3 score, 9 gametype, 10 teamplayer, 11 opponent2, 12 opponent3, 13 player0, 14 round, 15 date
CREATE VIEW vwcompmatches AS SELECT matches, matchno, comp_id, completedscore, result, court, schedule_date, match_type, pautoid,
  gametype, teamplayer, opponent2, opponent3, player0, sround, dateofmatch FROM tblmatches WHERE comp_id <> '' GROUP BY matches;
-- read at 0 title, 2 country id, 3 category id, 4 url
CREATE VIEW vw_station AS SELECT location, iautoid, country, category, station FROM tbl_radio;
CREATE VIEW vw_station_fav AS SELECT location, iautoid, country, category, station FROM tbl_radio WHERE favorite = 1;
CREATE VIEW vw_categories AS SELECT category FROM tbl_categories ORDER BY iautoid;
-- The in-play match as the match list reads and uploads it: fields 0-49 in table order, 50 the other team's points,
-- 52/53 volley errors, 55 break points "total~won~saved", 61 the sport key (never empty: it ends the row).
CREATE VIEW vwtblinplayexport AS SELECT t.autoid, t.pautoid, t.matches, t.games, t.gameswon, t.gametype, t.teamplayer,
  replace(t.completedscore, '^', ' to ') AS completedscore, t.result, t.aces, t.unfforehand, t.unfbackhand, t.faults,
  t.doublefaults, t.winforehand, t.winbackhand, t.returnwinners, t.returnsofserve, t.acesagainst, t.returnfails, t.matchno,
  t.playerserving, t.playerreceiving, t.dateofmatch, t.gameset, t.gamesgame, t.duce, t.gamescore, t.matchtime, t.teamno,
  t.agteamplayers, t.comments, t.winfvolley, t.winbvolley, t.errorforehand, t.errorbackhand, t.set1score, t.set2score,
  t.set3score, t.set4score, t.set5score, t.bestofsets, t.gamessetsplayed, t.acessecondserve, t.returnofsecondserve,
  t.totfirstserves, t.totsecondserves, t.opponent2, t.opponent3, t.player0,
  ifnull((SELECT o.gamescore FROM tblinplaymatches o WHERE o.matches = t.matches AND o.teamno <> t.teamno
    ORDER BY o.autoid LIMIT 1), '0') AS otherpoints,
  '' AS f51, t.errorfvolley, t.errorbvolley, '' AS f54, t.breakptstotal, '' AS f56, '' AS f57, '' AS f58, '' AS f59, '' AS f60,
  t.match_type
  FROM tblinplaymatches t;

INSERT INTO tbl_dbversion (dbversion) VALUES (17);

-- Settings are only ever updated, so every name the code saves has a row. Radio filters: loadFilterSettings reads
-- def_fil_country .. conect_duration by position without ORDER BY, so they keep this insert order.
INSERT INTO tbl_settings (settingname, valuetxt) VALUES
  ('emaildefault', ''), ('id_code', 'Open'), ('spin_sets', '3'), ('spin_points', '21'), ('server_url', ''),
  ('tie_break_per_set', '0'), ('games_break_final_set', '0'), ('img_mode', '0'),
  ('durationtime', '1000'), ('randomplay', '0'), ('contplay', '0'), ('player_status', '0'), ('current_display', ''),
  ('rcur_title', '-99'), ('rdcur_track', '-99'), ('sautostartrad', '0'), ('currposition', '0'),
  ('def_fil_country', '3'), ('def_fil_cat', '2'), ('usr_fil_country', '1'), ('usr_fil_cat', '6'), ('conect_duration', '15'),
  ('astr_level', 'fair'), ('bstr_size', '3x3'), ('cstr_spin_style', 'Numbers'), ('dstr_game_control', '0'), ('delete_one', '0');

-- userkeys 2-5 are the standard players the player screen keeps read-only
INSERT INTO tblusernames (userkey, displayname, active) VALUES
  (1, '--Add New Player--', 0), (2, 'Player 1', 1), (3, 'Player 2', 1), (4, 'Player 3', 1), (5, 'Player 4', 1);
INSERT INTO tbluserdetails (userkey) VALUES (1), (2), (3), (4), (5);

INSERT INTO tbl_comps (comp_name, current) VALUES ('Comp Example', 1);

-- ids the radio code names: country 1 All, 2 Favorites, 5 MusicVideos; category 6 All, 8 MusicVideos
INSERT INTO tbl_country (iautoid, country) VALUES
  (1, 'All'), (2, 'Favorites'), (3, 'Australia'), (4, 'USA'), (5, 'MusicVideos'), (6, 'UK');
INSERT INTO tbl_categories (iautoid, category) VALUES
  (1, 'Sport'), (2, 'News'), (3, 'Pop'), (4, 'Rock'), (5, 'Opera'), (6, 'All'), (7, 'Blues'), (8, 'MusicVideos');
INSERT INTO tbl_radio (country, category, location, station) VALUES
  (3, 2, 'Example News', 'http://radio.example.com/news.mp3'),
  (4, 3, 'Example Pop', 'http://radio.example.com/pop.mp3'),
  (6, 4, 'Example Rock', 'http://radio.example.com/rock.mp3');

-- Sudoku boards: one row per board row, cells "," and box groups "|". One board per size (9, 6, 2 = 4x4) for
-- each style group: number (also serves fruits, animals and flags), letters, faces and roman no.
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('7,9,8|2,1,4|5,6,3', 1, 1, 'number', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('2,1,4|6,3,5|8,7,9', 1, 2, 'number', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('6,3,5|7,9,8|4,2,1', 1, 3, 'number', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('8,7,3|4,2,9|1,5,6', 1, 4, 'number', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('4,2,9|5,6,1|3,8,7', 1, 5, 'number', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('5,6,1|8,7,3|9,4,2', 1, 6, 'number', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('1,5,2|3,8,6|7,9,4', 1, 7, 'number', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('9,4,7|1,5,2|6,3,8', 1, 8, 'number', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('3,8,6|9,4,7|2,1,5', 1, 9, 'number', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('4,2,6|1,5,3', 2, 1, 'number', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('5,1,3|2,4,6', 2, 2, 'number', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('6,4,1|5,3,2', 2, 3, 'number', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('3,5,2|4,6,1', 2, 4, 'number', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('2,3,4|6,1,5', 2, 5, 'number', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('1,6,5|3,2,4', 2, 6, 'number', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('1,4|3,2', 3, 1, 'number', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('3,2|1,4', 3, 2, 'number', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('4,3|2,1', 3, 3, 'number', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('2,1|4,3', 3, 4, 'number', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('e,b,f|a,g,d|c,h,i', 4, 1, 'letters', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('c,h,i|f,e,b|g,d,a', 4, 2, 'letters', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('g,d,a|i,c,h|e,b,f', 4, 3, 'letters', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('b,f,c|e,d,a|h,i,g', 4, 4, 'letters', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('d,a,e|g,h,i|b,f,c', 4, 5, 'letters', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('h,i,g|c,b,f|d,a,e', 4, 6, 'letters', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('a,e,b|d,i,g|f,c,h', 4, 7, 'letters', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('f,c,h|b,a,e|i,g,d', 4, 8, 'letters', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('i,g,d|h,f,c|a,e,b', 4, 9, 'letters', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('b,e,d|c,a,f', 5, 1, 'letters', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('a,c,f|e,b,d', 5, 2, 'letters', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('e,d,a|f,c,b', 5, 3, 'letters', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('c,f,b|d,e,a', 5, 4, 'letters', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('d,a,c|b,f,e', 5, 5, 'letters', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('f,b,e|a,d,c', 5, 6, 'letters', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('b,a|d,c', 6, 1, 'letters', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('d,c|b,a', 6, 2, 'letters', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('c,b|a,d', 6, 3, 'letters', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('a,d|c,b', 6, 4, 'letters', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('1,5,8|4,2,9|7,3,6', 7, 1, 'faces', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('3,6,7|1,5,8|9,4,2', 7, 2, 'faces', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('4,2,9|3,6,7|8,1,5', 7, 3, 'faces', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('6,9,3|5,7,1|4,2,8', 7, 4, 'faces', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('2,8,4|6,9,3|1,5,7', 7, 5, 'faces', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('5,7,1|2,8,4|3,6,9', 7, 6, 'faces', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('7,3,5|8,1,2|6,9,4', 7, 7, 'faces', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('8,1,2|9,4,6|5,7,3', 7, 8, 'faces', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('9,4,6|7,3,5|2,8,1', 7, 9, 'faces', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('1,3,6|4,2,5', 8, 1, 'faces', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('4,5,2|1,6,3', 8, 2, 'faces', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('2,1,3|6,5,4', 8, 3, 'faces', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('6,4,5|2,3,1', 8, 4, 'faces', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('5,2,1|3,4,6', 8, 5, 'faces', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('3,6,4|5,1,2', 8, 6, 'faces', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('3,2|1,4', 9, 1, 'faces', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('4,1|2,3', 9, 2, 'faces', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('1,3|4,2', 9, 3, 'faces', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('2,4|3,1', 9, 4, 'faces', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('8,6,7|5,2,1|9,4,3', 10, 1, 'roman no', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('5,2,1|3,9,4|6,7,8', 10, 2, 'roman no', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('3,9,4|8,6,7|2,1,5', 10, 3, 'roman no', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('4,8,9|7,5,6|3,2,1', 10, 4, 'roman no', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('1,3,2|4,8,9|5,6,7', 10, 5, 'roman no', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('7,5,6|1,3,2|8,9,4', 10, 6, 'roman no', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('9,7,8|6,1,5|4,3,2', 10, 7, 'roman no', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('6,1,5|2,4,3|7,8,9', 10, 8, 'roman no', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('2,4,3|9,7,8|1,5,6', 10, 9, 'roman no', '9');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('3,4,6|2,5,1', 11, 1, 'roman no', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('1,5,2|6,4,3', 11, 2, 'roman no', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('2,3,5|4,1,6', 11, 3, 'roman no', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('6,1,4|5,3,2', 11, 4, 'roman no', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('5,6,3|1,2,4', 11, 5, 'roman no', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('4,2,1|3,6,5', 11, 6, 'roman no', '6');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('3,2|1,4', 12, 1, 'roman no', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('4,1|2,3', 12, 2, 'roman no', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('2,4|3,1', 12, 3, 'roman no', '2');
INSERT INTO tbl_suokudo (snumbers, isolution, rownumber, game_type, game_size) VALUES ('1,3|4,2', 12, 4, 'roman no', '2');
