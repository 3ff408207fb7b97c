/*
 * Runs a fixed, straight-line sequence of emulated instructions against a Processor in one call to
 * execute, and reports its length and count through the getters. execute works on local copies of
 * the stack pointer and the segments. It writes cpu.esp, cpu.eip and the six arithmetic flags only
 * when it leaves, either at the end or from one of three catch blocks that each pass a
 * ProcessorException to the processor. The flags come from a single add of 6 to the stack pointer
 * made before any memory write, so every exit sets them from the same addResult. getMicrocodes and
 * getPositions return parallel sixteen-entry tables, and getDisplayString lists the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1042510676 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1042510676()
    {
    }

    /**
     * Returns 5 on every path, the same value as getX86Count, whether the sequence finishes or a
     * write faults.
     */
    public int execute(Processor cpu)
    {
        Segment ss, cs;

        int tempReg0, tempReg1, tempReg2, tempReg3;
        int addBase, addResult, storedEsp, pushedEsp, callEsp, callEip;


        // ss is read once, so the pushes and the call all write through the same segment object.
        ss = cpu.ss;
        // reg0 holds the immediate 1, which is the value the first push writes.
        tempReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1);
        // storedEsp is derived from cpu.esp and the sum esp + 6. addBase and tempReg1 are kept
        // because the auxiliary-carry and overflow helpers need both add operands later. cpu.esp
        // itself is left unchanged until an exit point.
        storedEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0
                    (cpu.esp, 
                     (addResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1
                      ((addBase = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp)), 
                       (tempReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)))));
        try
        {
            // No esp update follows this write, because the next push recomputes its position from
            // storedEsp.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp
             (ss, tempReg0, storedEsp);
        }
        catch (ProcessorException e) 
        {
            // The add has already happened, so its flags are committed before the exception is
            // handled. Each helper derives one flag from addResult, and af and of also take the
            // two operands.
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0
                          (addResult);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0
                          (addResult);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2
                          (addResult, tempReg1, (tempReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0
                                                (addBase)));
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0
             (addResult);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0
             (addResult);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2
                          (addResult, tempReg1, tempReg2);
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);            
            // esp keeps the add result, and eip moves by 3, an offset that also appears in
            // getPositions, before the processor handles the fault.
            cpu.esp = storedEsp;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // cs is read only after the first push succeeds, and its value is both pushed and used for
        // the call target.
        cs = cpu.cs;
        try
        {
            // pushedEsp is assigned inside the argument list, so it is set before the write is
            // tried, and it feeds the next stack position.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp
             (ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(cs),
              (pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, storedEsp)));
        }
        catch (ProcessorException e) 
        {
            /* recompute the stack pointer after the push, as the write failed */
            tempReg0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, storedEsp);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0
                          (addResult);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0
                          (addResult);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2
                          (addResult, tempReg1, (tempReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0
                                                (addBase)));
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0
             (addResult);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0
             (addResult);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2
                          (addResult, tempReg1, tempReg2);
            // MEM_RESET is called before the flags are written, here and on each later exit.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);            
            // tempReg0 here is the stack pointer computed in this catch, not the immediate loaded
            // earlier.
            cpu.esp = tempReg0;
            // Unlike the first catch, eip advances by 6.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // tempReg0 is reused for the third stack position, derived from pushedEsp, since the
        // immediate 1 is no longer needed.
        tempReg0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, pushedEsp);
        // tempReg3 is eip advanced by 10, the full x86 length. It is the value the call writes to
        // the stack and the base for its target.
        tempReg3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        try
        {
            // The write happens first. callEsp and callEip are assigned only if it succeeds, so on
            // a fault the catch falls back to tempReg0 for esp.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip
             (ss, tempReg0, tempReg3);
            callEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp
                        (ss, tempReg0);
            // The target is computed from cs, the return eip and the immediate 16372.
            callEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0
                        (cs, tempReg3, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(16372));
        }
        catch (ProcessorException e) 
        {
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0
                          (addResult);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0
                          (addResult);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2
                          (addResult, tempReg1, (tempReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0
                                                (addBase)));
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0
             (addResult);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0
             (addResult);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2
                          (addResult, tempReg1, tempReg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);            
            cpu.esp = tempReg0;
            // On this fault eip advances by 7.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // The success path commits the same six flags from the same add as the catch blocks.
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0
                      (addResult);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0
                      (addResult);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2
                      (addResult, tempReg1, (tempReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0
                                            (addBase)));
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0
         (addResult);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0
         (addResult);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2
                      (addResult, tempReg1, tempReg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);            
        // eip and esp are committed last, after the flags, from the values computed inside the
        // try.
        cpu.eip = callEip;
        cpu.esp = callEsp;
        return 5;
    }

    public int getX86Length()
    {
        // Matches the eip advance used for the call and the last entry of getPositions.
        return 10;
    }

    public int getX86Count()
    {
        // Equals the value execute returns on every path.
        return 5;
    }

    public int[] getMicrocodes()
    {
        // A new array is built on each call, so a caller changing it cannot affect later results.
        int[] is = new int[16];
        is[0] = 19;
        is[1] = 27;
        is[2] = 6;
        is[3] = 20;
        is[4] = 33;
        is[5] = 35;
        is[6] = 13;
        is[7] = 1;
        is[8] = 4;
        is[9] = 0;
        is[10] = 171;
        is[11] = 4;
        is[12] = 2;
        is[13] = 13;
        is[14] = 16372;
        is[15] = 28;
        return is;
    }

    public int[] getPositions()
    {
        // Parallel by index to getMicrocodes. Its values never decrease and end at 10, the value
        // of getX86Length.
        int[] is = new int[16];
        is[0] = 3;
        is[1] = 3;
        is[2] = 3;
        is[3] = 3;
        is[4] = 3;
        is[5] = 3;
        is[6] = 5;
        is[7] = 5;
        is[8] = 5;
        is[9] = 6;
        is[10] = 7;
        is[11] = 7;
        is[12] = 10;
        is[13] = 10;
        is[14] = 10;
        is[15] = 10;
        return is;
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        // Each microcode is then listed as "index: value" on its own line after toString().
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');

        return sb.toString();
    }
}
