-- SQL Server source for SourceStandinRunTest (SQL Server stand-in), statements separated by "/" lines
CREATE TABLE dept (dept_id INT NOT NULL, name NVARCHAR(30) NOT NULL, budget MONEY, CONSTRAINT pk_dept PRIMARY KEY (dept_id),
    CONSTRAINT uq_dept_name UNIQUE (name))
/
CREATE TABLE emp (emp_id INT IDENTITY(1,1) NOT NULL, dept_id INT, ename VARCHAR(40) NOT NULL, salary DECIMAL(8,2) DEFAULT 0,
    hired DATETIME, active BIT, grade TINYINT, ratio FLOAT, note TEXT, photo VARBINARY(MAX),
    CONSTRAINT pk_emp PRIMARY KEY (emp_id), CONSTRAINT fk_emp_dept FOREIGN KEY (dept_id) REFERENCES dept (dept_id) ON DELETE CASCADE,
    CONSTRAINT ck_emp_salary CHECK (salary >= 0))
/
CREATE INDEX ix_emp_name ON emp (ename DESC, hired)
/
CREATE TABLE proj (proj_id INT NOT NULL PRIMARY KEY, dept_name NVARCHAR(30), CONSTRAINT fk_proj_dept FOREIGN KEY (dept_name) REFERENCES dept (name))
/
CREATE VIEW v_emp AS SELECT e.emp_id, e.ename, d.name FROM emp e JOIN dept d ON e.dept_id = d.dept_id
/
INSERT INTO dept VALUES (10, 'Sales', 1000.5), (20, 'Research', NULL)
/
INSERT INTO emp (dept_id, ename, salary, hired, active, grade, ratio, note, photo) VALUES
    (10, 'Ann', 100, '2020-01-02 03:04:05', 1, 3, 0.5, 'first', 0x0102FF),
    (20, 'Bob', 200.25, NULL, 0, NULL, NULL, NULL, NULL),
    (10, 'Cid', 300, '2021-12-31 23:59:59', 1, 127, 1.25e3, 'third', 0x00)
/
COMMENT ON TABLE emp IS 'employees'
/
COMMENT ON COLUMN emp.ename IS 'full name'
/
COMMENT ON COLUMN emp.note IS 'Ann''s note'
/
CREATE PROCEDURE raise_salary @pct INT AS
UPDATE emp SET salary = salary * (100 + @pct) / 100
/
CREATE TRIGGER trg_emp ON emp AFTER INSERT AS
UPDATE emp SET active = 1 WHERE active IS NULL
