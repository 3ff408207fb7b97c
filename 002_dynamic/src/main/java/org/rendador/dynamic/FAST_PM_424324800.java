/*
 * Runs a fixed two-instruction protected-mode block of 8 bytes. It reads a dword from DS at offset
 * 1866340, subtracts it from ECX keeping only the flags, then takes a short jump on the zero flag.
 * execute passes each step's result through locals into the next ProtectedModeUCodeStaticMethods
 * call. It writes flags and eip only after the steps that can throw have returned. getMicrocodes
 * and getPositions describe the same block as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_424324800 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // Every path returns this count, including the fault paths, and it equals getX86Count.
        int x86Count = 0x02;        // Macro op count
        int ptr;
        int local0;
        int local1;
        int local2;
        int local3;
        int local4;
        int local5;
        boolean localB0;
        Segment local_seg0_0;
        Segment local_seg0_1;
        local_seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The offset is base 0 plus the immediate 1866340 with no register term, so it is the same
        // on every run.
        ptr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866340);
        try {
                local0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(local_seg0_0, ptr);
        } catch (ProcessorException e) {
                // The address is recomputed and dropped, and eip gains 0 so the fault is charged
                // to the load at the block start; no flags change because the subtraction has not
                // run.
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866340);
                processor.eip += 0;
                processor.handleProtectedModeException(e);
                return x86Count;
        }
        local_seg0_1 = processor.cs;
        // local1 is the address just past the whole 8-byte block, from which the jump is resolved.
        local1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 8); 
        local3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(39); 
        local2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx); 
        // local4 is ECX minus the loaded dword. It feeds only the flag helpers and is never
        // stored, so ECX keeps its value; for example ECX 5 and memory 5 give 0 and set the zero
        // flag.
        local4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(local2, local0); 
        localB0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(local4);

        try { 
                // The jump helper can throw, so its result waits in local5 until the flags are
                // written.
                local5 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(local_seg0_1, local1, local3, localB0);
        } catch (ProcessorException e) { 
                // The subtraction has finished, so its flags are committed even though the jump
                // faulted. Then eip advances 6 bytes to the jump, the same 6 seen in getPositions.
                int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(local2);
                boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, local0);
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(local4);
                boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local4, local0, reg2);
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(local4);
                boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local4, local0, reg2);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor.setOverflowFlag(oflag);
                processor.setSignFlag(sflag);
                processor.setZeroFlag(localB0);
                processor.setAuxiliaryCarryFlag(aflag);
                processor.setParityFlag(pflag);
                processor.setCarryFlag(cflag);
                processor.eip += 6;
                processor.handleProtectedModeException(e);
                return x86Count;
        }

        // reg2 carries the ECX operand, which carry, auxiliary-carry and overflow need along with
        // local0 and the result.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(local2);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, local0);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(local4);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local4, local0, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(local4);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local4, local0, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(localB0);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // eip takes the helper's result, derived from local1, the displacement 39 and the zero
        // flag.
        processor.eip = local5;

        return x86Count; 
    }

    /**
     * This matches the 8 passed to the eip update in execute.
     */
    public int getX86Length() { return 8; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() {
        int[] ms = new int[12];
        ms[0] = 203;
        ms[1] = 14;
        ms[2] = 229;
        ms[3] = 31332;
        ms[4] = 215;
        ms[5] = 16;
        ms[6] = 167;
        ms[7] = 0;
        ms[8] = 2;
        ms[9] = 8;
        ms[10] = 39;
        ms[11] = 45;
        return ms;
    }
    public int[] getPositions() {
        // Entries pair with getMicrocodes by index: eight entries of 6, then four of 8, the jump's
        // fault offset and the block length used in execute.
        int[] ms = new int[12];
        ms[0] = 6;
        ms[1] = 6;
        ms[2] = 6;
        ms[3] = 6;
        ms[4] = 6;
        ms[5] = 6;
        ms[6] = 6;
        ms[7] = 6;
        ms[8] = 8;
        ms[9] = 8;
        ms[10] = 8;
        ms[11] = 8;
        return ms;
    }

}
