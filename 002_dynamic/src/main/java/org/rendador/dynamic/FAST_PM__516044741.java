/*
 * Runs one fixed run of three x86 instructions in protected mode against a Processor. The run
 * loads a dword from DS at a fixed offset, loads a second dword from DS at an ECX-indexed offset
 * and adds them into EAX, then makes a near call. execute works on local copies and writes
 * registers and flags to cpu only after every step that can fault has passed. If a step throws
 * ProcessorException, execute commits only the instructions before it, advances EIP to that
 * instruction, and passes the exception to cpu.handleProtectedModeException. getX86Length,
 * getX86Count, getMicrocodes and getPositions describe the same run, and execute's offsets agree
 * with them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__516044741 extends ProtectedModeTemplateBlock
{
    /**
     * Each try block covers one instruction, and its catch commits exactly the earlier
     * instructions. The return value is the same 3 on all four exit paths.
     */
    public int execute(Processor cpu)
    {
        int reg0i;
        // Equals getX86Count, not the length of the microcode array, which is 20.
        int microcodesUsed = 3;
        Segment seg0ref;
        Segment ds = cpu.ds;
        seg0ref = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // reg0i first holds the effective address, then the loaded dword replaces it, so the
        // address is gone once the load succeeds.
        reg0i = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094376);
        try {
            reg0i = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0ref, reg0i);
        } catch (ProcessorException e) {
            // On a fault, commit the state reached before the faulting instruction and hand the exception over
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094376);
            // The faulting load is the first instruction, so nothing has been committed and EIP
            // stays at the start of the block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return microcodesUsed;
        }
        int reg0_0 = reg0i;
        Segment seg0_01 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_02 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2093088);
        // ECX is read live from cpu here, and this block never writes ECX, so the catch below
        // computes the same address again.
        addr0_02 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(addr0_02, cpu.ecx);
        int reg1i;
        try {
            reg1i = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0_01, addr0_02);
        } catch (ProcessorException e) {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_0);
            addr0_02 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2093088);
            addr0_02 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(addr0_02, cpu.ecx);
            cpu.eax = eax;
            // The first instruction ends at byte 5, matching the first six entries of
            // getPositions. Its EAX result is committed before the handler runs.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return microcodesUsed;
        }
        int reg1_1 = reg1i;
        Segment seg2ref = cpu.ss;
        int addr0_2 = cpu.esp;
        // The return address is the block's start EIP plus 17, the whole block length, because the
        // call is the last instruction.
        int reg2i = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        int loadedEax;
        int sum;
        int storedEax;
        int newEsp;
        int newEip;
        try {
            // The push of the return address onto SS:ESP comes first, so a push fault leaves ESP
            // and EIP for the call uncommitted. The ADD result computed after it is rebuilt in the
            // catch.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg2ref, addr0_2, reg2i);
            // Storing reg0_0 to EAX and loading it back gives the first operand that the ADD adds
            // to reg1_1.
            loadedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_0));
            sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(loadedEax, reg1_1);
            storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg2ref, addr0_2);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, reg2i, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-5676));
        } catch (ProcessorException e) {
            // The ADD's result and flags are recomputed and committed because that instruction
            // completed. ESP and the call target are not committed.
            int reg2i0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_0));
            int sum0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg2i0, reg1_1);
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum0);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg2i0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_1, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1_1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1_1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = eax;
            // 12 is where the ADD ends, so a fault in the call restarts at the call, matching
            // positions 6 to 15.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return microcodesUsed;
        }

        // Flags are derived only once all faultable steps are done. reg2 is the first operand as
        // the flag routines need it.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedEax);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_1, reg2);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1_1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1_1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP, ESP and EAX are assigned only here, after every faultable call. This keeps cpu free
        // of half-finished state if the push or the target computation had thrown.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.eax = storedEax;

        return microcodesUsed;
    }
    /**
     * The byte count of all three instructions, equal to the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 17;
    }
    public int getX86Count()
    {
        return 3;
    }
    public int[] getMicrocodes()
    {
        // Each index lines up with the same index in getPositions, so both arrays must keep length
        // 20.
        int[] microcodes = new int[20];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = -2776;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 152;
        microcodes[7] = 14;
        microcodes[8] = 229;
        microcodes[9] = -4064;
        microcodes[10] = 328;
        microcodes[11] = 215;
        microcodes[12] = 20;
        microcodes[13] = 155;
        microcodes[14] = 202;
        microcodes[15] = 0;
        microcodes[16] = 2;
        microcodes[17] = 255;
        microcodes[18] = -5676;
        microcodes[19] = 472;
        return microcodes;
    }
    public int[] getPositions()
    {
        // Each entry is the byte offset where the instruction owning that microcode ends: six at
        // 5, ten at 12, four at 17.
        int[] microcodePositions = new int[20];
        microcodePositions[0] = 5;
        microcodePositions[1] = 5;
        microcodePositions[2] = 5;
        microcodePositions[3] = 5;
        microcodePositions[4] = 5;
        microcodePositions[5] = 5;
        microcodePositions[6] = 12;
        microcodePositions[7] = 12;
        microcodePositions[8] = 12;
        microcodePositions[9] = 12;
        microcodePositions[10] = 12;
        microcodePositions[11] = 12;
        microcodePositions[12] = 12;
        microcodePositions[13] = 12;
        microcodePositions[14] = 12;
        microcodePositions[15] = 12;
        microcodePositions[16] = 17;
        microcodePositions[17] = 17;
        microcodePositions[18] = 17;
        microcodePositions[19] = 17;
        return microcodePositions;
    }
}
