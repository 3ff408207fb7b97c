/*
 * Executes one fixed run of seven x86 instructions, 26 bytes long, against a protected-mode
 * processor state. execute first computes every new register and flag value into locals and writes
 * them to the Processor only at the end, so a fault part way through commits just the instructions
 * that had finished. Two steps can throw ProcessorException: the dword load through DS and the
 * conditional jump. Each catch writes back the completed work, moves EIP by the byte offset it
 * reached, and passes the exception to handleProtectedModeException. The four getters describe the
 * same block as constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block whose behaviour is fixed at construction. It has no fields, so execute keeps all of its
 * state in locals and in the Processor passed to it.
 */
public class FAST_PM_158481440 extends ProtectedModeTemplateBlock
{

    /**
     * Returns the count of x86 instructions in the block on every exit, including both fault
     * paths, not the count actually completed.
     */
    public int execute(Processor cpu)
    {
        int eip;
        // Byte length of the whole block, the same 26 that getX86Length returns and that the last
        // position entries hold; it is used to compute the fall-through address of the jump.
        int x86Length = 26;
        int totalx86Ops = 7;

        Segment seg0, seg1;
        int temporary0, addr0, addr2, addr3;
        int newEax, newEbx, newEcx, newEdx;
        int ecxValue, reg1, reg2, result;
        // The load below is addressed through DS with an absolute 2094376 offset and no base
        // register.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(
            cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
            0, 2094376);
        try
        {
            // The only memory access in the block; every earlier result is still held only in
            // locals when it throws.
            temporary0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
                seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // The memory load faulted: commit the preceding SUB EBX, EBP and its flags only.
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(
                        cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(
                        cpu.ebp)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.
                ebp));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.
                ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.
                ebp)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.
                ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.
                ebp)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.
                ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.
                ebx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.
                ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.
                ebp)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.
                ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.
                ebp)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.
                ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.
                ebp)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.
                ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.
                ebx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                0, 2094376);
            // Only the six arithmetic flags are set. EBX is the sole register written, because the
            // load and everything after it never took effect.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = newEbx;
            // The 2 bytes already executed match the first run of positions (value 2), so EIP
            // stops at the start of the faulting load.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return totalx86Ops;
        }
        // EDX receives the loaded dword, and EAX minus that value becomes the new EAX; newEdx is
        // assigned inside the expression so that both paths after this point can commit it.
        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
            ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.
                eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(newEdx =
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                    temporary0))));
        // EBX minus EBP again reads the Processor registers, which are still unchanged because
        // nothing has been committed yet.
        newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(
            ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.
            ebp)));
        // ECX is first set to the new EBX and then has the new EAX subtracted, so with newEbx 10
        // and newEax 3 the result is 7. The flags of this and of the earlier subtractions are
        // never stored, because the compare that follows replaces them.
        newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(
            ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(
                    ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(
                            newEbx))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(
            newEax)));
        seg1 = cpu.cs;
        // Fall-through address, which is EIP advanced past all 26 bytes of the block. The jump
        // receives it together with the displacement 169 loaded next.
        addr2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
            cpu.eip, x86Length);
        addr3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(169);
        // Compares ECX with 0x80000000 without changing ECX; the difference is only used for
        // flags.
        ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxValue);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(
            -2147483648);
        // The carry must be known before the jump, since it decides whether the branch is taken.
        // As an unsigned subtraction, ECX 0x7FFFFFFF borrows against 0x80000000, while ECX
        // 0x80000000 does not.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
            reg2, reg1);
        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O32_cs_eip_reg0_cflag(
                seg1, addr2, addr3, cflag);
        }
        catch (ProcessorException e)
        {
            // The jump faulted: commit everything before it and hand the exception over.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ecxValue, reg1));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                result, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
                result);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
                result);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                result, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            // Offset 20 is where the last run of positions begins before reaching 26, so EIP
            // points at the faulting jump and the six earlier instructions are committed.
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return totalx86Ops;
        }
        // On success the remaining flags are computed only after the jump has returned, and
        // nothing is written to the Processor before this point.
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
            result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                ecxValue, reg1));
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            result, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
            result);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
            result);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            result, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // The new EIP comes from the jump, so it is either the fall-through address or the branch
        // target, never a plain increment.
        cpu.eip = eip;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return totalx86Ops;
    }

    /**
     * Must stay equal to x86Length in execute and to the final position entry.
     */
    public int getX86Length()
    {
        return 26;
    }

    /**
     * Must stay equal to totalx86Ops in execute and to the seven distinct values in getPositions.
     */
    public int getX86Count()
    {
        return 7;
    }

    public int[] getMicrocodes()
    {
        // A fresh 32-entry array is built on each call. It is parallel to getPositions, which
        // gives the byte offset for each entry.
        int[] microcodes = new int[32];
        microcodes[0] = 199;
        microcodes[1] = 271;
        microcodes[2] = 16;
        microcodes[3] = 200;
        microcodes[4] = 167;
        microcodes[5] = 14;
        microcodes[6] = 229;
        microcodes[7] = -2776;
        microcodes[8] = 169;
        microcodes[9] = 209;
        microcodes[10] = 0;
        microcodes[11] = 199;
        microcodes[12] = 205;
        microcodes[13] = 152;
        microcodes[14] = 217;
        microcodes[15] = 16;
        microcodes[16] = 155;
        microcodes[17] = 167;
        microcodes[18] = 203;
        microcodes[19] = 192;
        microcodes[20] = 16;
        microcodes[21] = 205;
        microcodes[22] = 167;
        microcodes[23] = 203;
        microcodes[24] = 168;
        microcodes[25] = 0;
        microcodes[26] = 16;
        microcodes[27] = 167;
        microcodes[28] = 2;
        microcodes[29] = 255;
        microcodes[30] = 169;
        microcodes[31] = 416;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset in the block that goes with the microcode at the same
        // index. The seven distinct values 2, 8, 10, 12, 14, 20 and 26 split the 32 microcodes
        // into one run per x86 instruction, giving instruction lengths 2, 6, 2, 2, 2, 6 and 6. The
        // values never decrease, and the last value equals getX86Length.
        int[] positions = new int[32];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 14;
        positions[19] = 14;
        positions[20] = 14;
        positions[21] = 14;
        positions[22] = 14;
        positions[23] = 20;
        positions[24] = 20;
        positions[25] = 20;
        positions[26] = 20;
        positions[27] = 20;
        positions[28] = 26;
        positions[29] = 26;
        positions[30] = 26;
        positions[31] = 26;
        return positions;
    }
}
