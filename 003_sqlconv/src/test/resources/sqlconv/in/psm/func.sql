CREATE OR REPLACE FUNCTION get_dname(p_empno IN NUMBER) RETURN VARCHAR2 DETERMINISTIC
IS
  v_dname VARCHAR2(14);
BEGIN
  SELECT /*+ INDEX(e pk_emp) */ d.dname INTO v_dname
    FROM emp e, dept d
   WHERE e.deptno = d.deptno(+) AND e.empno = p_empno;
  RETURN v_dname;
END;
/
