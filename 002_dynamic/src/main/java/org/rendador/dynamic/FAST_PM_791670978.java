/*
 * Emulates in one pass a fixed run of four protected-mode x86 instructions: a dword load from DS
 * at EBX+4, an increment of that value into EAX, a copy of EBP into EDX, and a near call. execute
 * stages every result in locals and writes CPU registers and flags only at an exit. Each fault
 * path commits just the instructions before the faulting one, moves EIP to that instruction's
 * offset and hands the exception to the processor. The accessors describe the same block: 11
 * bytes, 4 instructions and 17 microcodes, each with a position.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Dynamically generated protected mode block: loads a dword from DS:[EBX+4] into EAX,
 * increments EAX, copies EBP to EDX and makes a near call.
 **/
public class FAST_PM_791670978 extends ProtectedModeTemplateBlock {

    /**
     * Construct the FAST_PM_791670978 instance.
     **/
    public FAST_PM_791670978() {}

    /**
     * Executes 4 x86 instructions.
     * The longest execution path is 11 x86 bytes long.
     **/
    public int execute(Processor cpu) {
        // Returned on every exit, fault exits included, so the caller gets the block's full
        // instruction count even when it stops early.
        final int x86Count = 4;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective address is EBX plus 4; for example, EBX = 0x1000 gives offset 0x1004
        // within DS.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        int mem0;
        try {
            // The load is the first instruction, so if it faults nothing has been committed yet.
            mem0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
            // EIP moves by 0 because the fault belongs to the block's first instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        int reg0 = mem0;
        int reg1;
        Segment seg1 = cpu.ss;
        int addr1 = cpu.esp;
        int eip1 = cpu.eip;
        // The return address is EIP plus the block's full 11 bytes, since the call is the last
        // instruction.
        eip1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip1, 11);
        int eax0;
        int edx0;
        int esp0;
        int eip1_2;
        try {
            // push the return address before any register is committed
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg1, addr1, eip1);
            // The INC passes the loaded dword through an EAX store/load pair and adds one; a
            // loaded 5 gives 6. The result stays in locals until the push succeeds.
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0)));
            eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1);
            edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            // ESP and the new EIP are computed only after the push, so a failed push leaves both
            // unchanged.
            esp0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg1, addr1);
            // The call target is built from CS, the return address and the immediate 14021.
            eip1_2 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(14021));
        } catch (ProcessorException pe) {
            // The INC and the EBP-to-EDX copy come before the call, so a fault in the call still
            // commits EAX, EDX and the INC flags; ESP is not written.
            int reg1_2 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0)));
            int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1_2);
            int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            // Only five flags are derived and set; carry is left as it is, since INC does not
            // change CF.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg1_2);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg1_2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg1_2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg1_2);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg1_2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.edx = edx1;
            cpu.eax = eax1;
            // 6 is the position getPositions gives the microcodes just before the call's, so EIP
            // ends up at the call instruction.
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg1);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg1);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg1);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg1);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        // On success EIP becomes the call target and ESP takes the value computed for the push.
        cpu.eip = eip1_2;
        cpu.esp = esp0;
        cpu.edx = edx0;
        cpu.eax = eax0;
        return x86Count;
    }

    /**
     * Returns the number of x86 bytes this block spans.
     **/
    public int getX86Length() {
        // This is the same 11 that execute adds to EIP for the return address.
        return 11;
    }

    /**
     * Returns the number of x86 instructions this block spans.
     **/
    public int getX86Count() {
        return 4;
    }

    /**
     * Returns an array containing 1 <code>int</code> for each microcode executed in this block.
     **/
    public int[] getMicrocodes() {
        // Seventeen entries, paired by index with getPositions; codes[15] holds the 14021
        // immediate that execute passes to the call.
        int[] codes = new int[17];

        codes[0] = 14;
        codes[1] = 310;
        codes[2] = 3;
        codes[3] = 4;
        codes[4] = 169;
        codes[5] = 155;
        codes[6] = 0;
        codes[7] = 241;
        codes[8] = 209;
        codes[9] = 152;
        codes[10] = 54;
        codes[11] = 155;
        codes[12] = 170;
        codes[13] = 2;
        codes[14] = 255;
        codes[15] = 14021;
        codes[16] = 472;

        return codes;
    }

    /**
     * Returns an array containing 1 <code>int</code> for each microcode in this block,
     * giving the x86 position associated with that microcode.
     **/
    public int[] getPositions() {
        // The positions take four distinct values, 3, 5, 6 and 11, one group per instruction; the
        // last equals getX86Length.
        int[] ps = new int[17];

        ps[0] = 3;
        ps[1] = 3;
        ps[2] = 3;
        ps[3] = 3;
        ps[4] = 3;
        ps[5] = 3;
        ps[6] = 3;
        ps[7] = 5;
        ps[8] = 5;
        ps[9] = 6;
        ps[10] = 6;
        ps[11] = 6;
        ps[12] = 6;
        ps[13] = 11;
        ps[14] = 11;
        ps[15] = 11;
        ps[16] = 11;

        return ps;
    }
}
