CREATE OR REPLACE VIEW emp_tree AS
SELECT empno, ename, mgr FROM emp
START WITH mgr IS NULL
CONNECT BY PRIOR empno = mgr AND sal > 0;

CREATE OR REPLACE VIEW emp_10 AS
SELECT empno, ename, SOUNDEX(ename) AS snd FROM emp WHERE deptno = 10
WITH CHECK OPTION;
