-- Informix source for SourceStandinRunTest (Informix stand-in), statements separated by "/" lines
CREATE TABLE dept (dept_id SERIAL NOT NULL, name VARCHAR(30) NOT NULL, budget MONEY(12,2), opened DATE,
    PRIMARY KEY (dept_id) CONSTRAINT pk_dept, UNIQUE (name) CONSTRAINT uq_dept_name)
/
CREATE TABLE emp (emp_id INTEGER NOT NULL, dept_id INTEGER, ename VARCHAR(40) NOT NULL, salary DECIMAL(8,2) DEFAULT 0,
    hired DATETIME YEAR TO SECOND, ratio SMALLFLOAT, score FLOAT, big INT8, remark LVARCHAR(500), code CHAR(4) DEFAULT 'A1', note TEXT, photo BYTE,
    PRIMARY KEY (emp_id) CONSTRAINT pk_emp, FOREIGN KEY (dept_id) REFERENCES dept (dept_id) ON DELETE CASCADE CONSTRAINT fk_emp_dept,
    CHECK (salary >= 0) CONSTRAINT ck_emp_salary)
/
CREATE INDEX ix_emp_name ON emp (ename DESC, hired)
/
CREATE VIEW v_emp (emp_id, ename, dname) AS SELECT e.emp_id, e.ename, d.name FROM emp e, dept d WHERE e.dept_id = d.dept_id
/
INSERT INTO dept (name, budget, opened) VALUES ('Sales', 1000.5, '2019-05-06')
/
INSERT INTO dept (name) VALUES ('Research')
/
INSERT INTO emp VALUES (1, 1, 'Ann', 100, '2020-01-02 03:04:05', 0.5, 2.25, 9000000000, 'long text', 'X1', 'first', X'0102FF')
/
INSERT INTO emp (emp_id, dept_id, ename, salary) VALUES (2, 2, 'Bob', 200.25), (3, 1, 'Cid', 300)
/
CREATE PROCEDURE raise_salary(pct INT)
    UPDATE emp SET salary = salary * (100 + pct) / 100;
END PROCEDURE
/
CREATE TRIGGER trg_emp INSERT ON emp REFERENCING NEW AS n FOR EACH ROW (UPDATE emp SET code = 'NEW' WHERE emp_id = n.emp_id)
