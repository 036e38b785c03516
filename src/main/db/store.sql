-- Source of src/main/assets/store.db, the database DbHelper copies to data.db.
-- Rebuild (from the project root):
--   rm -f src/main/assets/store.db && sqlite3 src/main/assets/store.db < src/main/db/store.sql
--
-- user_version is the version DbHelper compares with 10 (SQLiteDatabase.getVersion()).
-- On authors and categories, is_favourite is the filter flag (1 = shown); on quotes it marks a
-- favourite quote. last_seen is in seconds, and 0 means never seen.
-- Author images are assets/authors/<image>.jpg.

PRAGMA user_version = 10;

BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE authors (
	_id INTEGER PRIMARY KEY,
	name TEXT NOT NULL,
	surname TEXT NOT NULL,
	image TEXT,
	bio TEXT NOT NULL DEFAULT '',
	born TEXT,
	died TEXT,
	occupation TEXT,
	is_favourite INTEGER NOT NULL DEFAULT 1
);

CREATE TABLE categories (
	_id INTEGER PRIMARY KEY,
	name TEXT NOT NULL,
	is_favourite INTEGER NOT NULL DEFAULT 1
);

CREATE TABLE author_categories (
	author_id INTEGER NOT NULL REFERENCES authors (_id),
	category_id INTEGER NOT NULL REFERENCES categories (_id),
	PRIMARY KEY (author_id, category_id)
);

CREATE TABLE quotes (
	_id INTEGER PRIMARY KEY,
	body TEXT NOT NULL,
	author_id INTEGER NOT NULL REFERENCES authors (_id),
	category_id INTEGER NOT NULL REFERENCES categories (_id),
	is_favourite INTEGER NOT NULL DEFAULT 0,
	is_new INTEGER NOT NULL DEFAULT 0,
	last_seen INTEGER NOT NULL DEFAULT 0
);

INSERT INTO authors (_id, name, surname, image, bio, born, died, occupation) VALUES
	(1, 'Mark Twain', 'Twain', 'mark_twain', 'American writer and humorist, author of The Adventures of Tom Sawyer and Adventures of Huckleberry Finn.', 'November 30, 1835', 'April 21, 1910', 'Writer, humorist'),
	(2, 'Oscar Wilde', 'Wilde', 'oscar_wilde', 'Irish poet and playwright, author of The Picture of Dorian Gray and The Importance of Being Earnest.', 'October 16, 1854', 'November 30, 1900', 'Playwright, poet'),
	(3, 'Benjamin Franklin', 'Franklin', 'benjamin_franklin', 'American printer, writer, scientist and statesman, one of the Founding Fathers of the United States and publisher of Poor Richard''s Almanack.', 'January 17, 1706', 'April 17, 1790', 'Printer, scientist, statesman'),
	(4, 'Confucius', 'Confucius', 'confucius', 'Chinese teacher and philosopher whose sayings were gathered by his disciples in the Analects.', '551 BC', '479 BC', 'Philosopher, teacher'),
	(5, 'Lucius Annaeus Seneca', 'Seneca', 'seneca', 'Roman Stoic philosopher, statesman and dramatist, tutor and adviser to the emperor Nero, author of the Moral Letters to Lucilius.', 'c. 4 BC', 'AD 65', 'Philosopher, statesman'),
	(6, 'Abraham Lincoln', 'Lincoln', 'abraham_lincoln', '16th President of the United States, who led the Union through the Civil War and issued the Emancipation Proclamation.', 'February 12, 1809', 'April 15, 1865', 'Lawyer, statesman'),
	(7, 'Marcus Aurelius', 'Aurelius', 'marcus_aurelius', 'Roman emperor from 161 to 180 and Stoic philosopher, author of the Meditations.', 'April 26, 121', 'March 17, 180', 'Emperor, philosopher'),
	(8, 'Jane Austen', 'Austen', 'jane_austen', 'English novelist, author of Sense and Sensibility, Pride and Prejudice and Emma.', 'December 16, 1775', 'July 18, 1817', 'Novelist');

INSERT INTO categories (_id, name) VALUES
	(1, 'Friendship'),
	(2, 'Humour'),
	(3, 'Life'),
	(4, 'Love'),
	(5, 'Wisdom'),
	(6, 'Work');

INSERT INTO quotes (_id, body, author_id, category_id, is_favourite, is_new) VALUES
	(1, 'The report of my death was an exaggeration.', 1, 2, 0, 0),
	(2, 'Always do right. This will gratify some people and astonish the rest.', 1, 5, 0, 0),
	(3, 'Truth is stranger than fiction, but it is because Fiction is obliged to stick to possibilities; Truth isn''t.', 1, 5, 0, 0),
	(4, 'Let us endeavor so to live that when we come to die even the undertaker will be sorry.', 1, 3, 0, 0),
	(5, 'Work consists of whatever a body is obliged to do, and Play consists of whatever a body is not obliged to do.', 1, 6, 0, 1),
	(6, 'I can resist everything except temptation.', 2, 2, 0, 0),
	(7, 'We are all in the gutter, but some of us are looking at the stars.', 2, 3, 0, 0),
	(8, 'To love oneself is the beginning of a lifelong romance.', 2, 4, 0, 0),
	(9, 'Experience is the name every one gives to their mistakes.', 2, 5, 0, 0),
	(10, 'Anybody can sympathise with the sufferings of a friend, but it requires a very fine nature — it requires, in fact, the nature of a true Individualist — to sympathise with a friend''s success.', 2, 1, 0, 1),
	(11, 'Early to bed and early to rise, makes a man healthy, wealthy and wise.', 3, 5, 0, 0),
	(12, 'Three may keep a secret, if two of them are dead.', 3, 2, 0, 0),
	(13, 'Be slow in choosing a friend, slower in changing.', 3, 1, 0, 0),
	(14, 'Where there''s marriage without love, there will be love without marriage.', 3, 4, 0, 0),
	(15, 'Lost time is never found again.', 3, 6, 0, 1),
	(16, 'Is it not delightful to have friends coming from distant quarters?', 4, 1, 0, 0),
	(17, 'Learning without thought is labour lost; thought without learning is perilous.', 4, 5, 0, 0),
	(18, 'What you do not want done to yourself, do not do to others.', 4, 3, 0, 0),
	(19, 'The superior man is modest in his speech, but exceeds in his actions.', 4, 6, 0, 0),
	(20, 'When you know a thing, to hold that you know it; and when you do not know a thing, to allow that you do not know it; this is knowledge.', 4, 5, 0, 1),
	(21, 'While we are postponing, life speeds by.', 5, 3, 0, 0),
	(22, 'We suffer more often in imagination than in reality.', 5, 5, 0, 0),
	(23, 'Ponder for a long time whether you shall admit a given person to your friendship; but when you have decided to admit him, welcome him with all your heart and soul.', 5, 1, 0, 0),
	(24, 'As is a tale, so is life: not how long it is, but how good it is, is what matters.', 5, 3, 0, 0),
	(25, 'Hold every hour in your grasp. Lay hold of to-day''s task, and you will not need to depend so much upon to-morrow''s.', 5, 6, 0, 1),
	(26, 'A house divided against itself cannot stand.', 6, 5, 0, 0),
	(27, 'With malice toward none, with charity for all, with firmness in the right, as God gives us to see the right, let us strive on to finish the work we are in.', 6, 6, 0, 0),
	(28, 'The better part of one''s life consists of his friendships.', 6, 1, 0, 0),
	(29, 'Leave nothing for to-morrow which can be done to-day.', 6, 6, 0, 0),
	(30, 'Let us have faith that right makes might, and in that faith, let us, to the end, dare to do our duty as we understand it.', 6, 3, 0, 1),
	(31, 'Very little indeed is necessary for living a happy life.', 7, 3, 0, 0),
	(32, 'Such as are thy habitual thoughts, such also will be the character of thy mind; for the soul is dyed by the thoughts.', 7, 5, 0, 0),
	(33, 'No longer talk at all about the kind of man that a good man ought to be, but be such.', 7, 6, 0, 0),
	(34, 'The best way of avenging thyself is not to become like the wrong doer.', 7, 5, 0, 0),
	(35, 'Adapt thyself to the things with which thy lot has been cast: and the men among whom thou hast received thy portion, love them, but do it truly, sincerely.', 7, 4, 0, 1),
	(36, 'It is a truth universally acknowledged, that a single man in possession of a good fortune, must be in want of a wife.', 8, 2, 0, 0),
	(37, 'There is no charm equal to tenderness of heart.', 8, 4, 0, 0),
	(38, 'Friendship is certainly the finest balm for the pangs of disappointed love.', 8, 1, 0, 0),
	(39, 'For what do we live, but to make sport for our neighbours, and laugh at them in our turn?', 8, 2, 0, 0),
	(40, 'A lady''s imagination is very rapid; it jumps from admiration to love, from love to matrimony in a moment.', 8, 4, 0, 1);

-- An author belongs to every category one of their quotes is in.
INSERT INTO author_categories (author_id, category_id)
	SELECT DISTINCT author_id, category_id FROM quotes ORDER BY author_id, category_id;

COMMIT;
