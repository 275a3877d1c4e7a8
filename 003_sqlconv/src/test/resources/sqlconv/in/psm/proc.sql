CREATE OR REPLACE PROCEDURE scott.raise_sal(p_empno IN NUMBER) AUTHID CURRENT_USER
IS
  v_cnt PLS_INTEGER := 0;
BEGIN
  DBMS_OUTPUT.ENABLE(20000);
  UPDATE emp SET sal = sal * 1.1 WHERE empno = p_empno;
  DBMS_OUTPUT.PUT_LINE('raised ' || p_empno);
END;
/
