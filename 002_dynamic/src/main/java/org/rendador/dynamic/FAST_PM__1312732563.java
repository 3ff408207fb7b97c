/*
 * Emulates a fixed run of eight x86 instructions in protected mode as one compiled block: add esp,
 * 24, then six 32-bit pops into EBP, EDI, ESI, EDX, ECX and EBX, then a near ret. execute keeps
 * every intermediate value in locals and reads the stack through SS. No register or flag is
 * written to the processor until the last instruction has succeeded. When a stack read throws, the
 * matching catch writes back only the results of the instructions that finished, moves EIP to the
 * faulting instruction and hands the exception to the processor. The remaining methods report the
 * block's byte length, instruction count and two fixed tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so one instance can run the block any number of times; all per-run values live in
 * the locals of execute.
 */
public class FAST_PM__1312732563 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1312732563()
    {

    }

    /**
     * Runs the block against proc. proc.eip must hold the address of the block's first instruction
     * on entry, because every fault path adds a byte offset to it, while success replaces it with
     * the return address.
     */
    public int execute(Processor proc)
    {
        // Equals getX86Count and is returned on every path, whether the block commits or a fault
        // path runs.
        int nextInstruction = 8;

        // SS is read once; none of the eight instructions loads a segment register, so every pop
        // and the ret use this same segment.
        Segment oss = proc.ss;

        // add esp, imm
        int espLoaded;
        int immediate;
        int espSum;
        // ESP plus 24 is computed here but not stored to proc. espLoaded, immediate and espSum are
        // kept because the add's flag results are worked out only later, at commit or in a fault
        // path. In x86 terms, an ESP of 0x1000 gives 0x1018 here.
        int espAfterAdd = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(espSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(espLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(proc.esp),
                immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));

        // pop ebp
        int poppedEbp;
        // Each pop is split in two: the value read here may throw, and the new ESP is computed
        // only after the read succeeds. A failing read therefore leaves the previous ESP for the
        // fault handler.
        try
        {
            poppedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(oss, espAfterAdd);
        }
        catch (ProcessorException pe)
        {
            int addend;
            // The add has already completed when the first pop faults, so its six flags and its
            // new ESP must be written before the fault is raised.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate,
                    addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded));
            // Parity, zero and sign depend on the sum alone; carry, auxiliary carry and overflow
            // also need both operands, which is why addend is rebuilt from espLoaded in each path.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend));
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setAuxiliaryCarryFlag(auxCarry);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.esp = espAfterAdd;
            // Three is the encoded length of add esp, imm8, so EIP now names the pop that failed
            // and the handler can restart it.
            proc.eip += 3;
            // The exception is handed over only after the partial state is written, so the handler
            // sees registers exactly as they stand at the faulting instruction.
            proc.handleProtectedModeException(pe);
            return nextInstruction;
        }
        // A 32-bit pop advances ESP by 4, so 0x1018 becomes 0x101C here; the later pops reach
        // 0x1020, 0x1024, 0x1028, 0x102C and 0x1030 before the ret.
        int espAfterEbp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(oss,
                espAfterAdd));

        // pop edi
        int poppedEdi;
        try
        {
            poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(oss, espAfterEbp);
        }
        catch (ProcessorException pe)
        {
            // Only registers filled by finished pops are written back; a register whose pop has
            // not run keeps its old value in proc.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int addend;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate,
                    addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend));
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setAuxiliaryCarryFlag(auxCarry);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.ebp = ebp;
            proc.esp = espAfterEbp;
            // Each pop is one byte, so each later fault path adds one more than the one before: 4
            // here, then 5 through 9.
            proc.eip += 4;
            proc.handleProtectedModeException(pe);
            return nextInstruction;
        }
        int espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(oss,
                espAfterEbp));

        // pop esi
        int poppedEsi;
        try
        {
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(oss, espAfterEdi);
        }
        catch (ProcessorException pe)
        {
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addend;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate,
                    addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend));
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setAuxiliaryCarryFlag(auxCarry);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.edi = edi;
            proc.ebp = ebp;
            proc.esp = espAfterEdi;
            proc.eip += 5;
            proc.handleProtectedModeException(pe);
            return nextInstruction;
        }
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(oss,
                espAfterEdi));

        // pop edx
        int poppedEdx;
        try
        {
            poppedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(oss, espAfterEsi);
        }
        catch (ProcessorException pe)
        {
            // poppedEdx is not written here, because its read is the one that failed, so EDX keeps
            // its value; only the three earlier pops are committed.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addend;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate,
                    addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend));
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setAuxiliaryCarryFlag(auxCarry);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.edi = edi;
            proc.esi = esi;
            proc.ebp = ebp;
            proc.esp = espAfterEsi;
            proc.eip += 6;
            proc.handleProtectedModeException(pe);
            return nextInstruction;
        }
        int espAfterEdx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(oss,
                espAfterEsi));

        // pop ecx
        int poppedEcx;
        try
        {
            poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(oss, espAfterEdx);
        }
        catch (ProcessorException pe)
        {
            // The order of these register writes does not matter, since each is a separate field
            // of proc. What matters is that they all precede handleProtectedModeException.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addend;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate,
                    addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend));
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setAuxiliaryCarryFlag(auxCarry);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.edi = edi;
            proc.esi = esi;
            proc.ebp = ebp;
            proc.esp = espAfterEdx;
            proc.edx = edx;
            proc.eip += 7;
            proc.handleProtectedModeException(pe);
            return nextInstruction;
        }
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(oss,
                espAfterEdx));

        // pop ebx
        int poppedEbx;
        try
        {
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(oss, espAfterEcx);
        }
        catch (ProcessorException pe)
        {
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addend;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate,
                    addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend));
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setAuxiliaryCarryFlag(auxCarry);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.edi = edi;
            proc.esi = esi;
            proc.ebp = ebp;
            proc.esp = espAfterEcx;
            proc.edx = edx;
            proc.ecx = ecx;
            proc.eip += 8;
            proc.handleProtectedModeException(pe);
            return nextInstruction;
        }
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(oss,
                espAfterEcx));

        // ret
        int returnEip;
        // The ret reads the return address through SS at espAfterEbx. If that read throws, all six
        // pops have finished, so every popped register is written and EIP moves 9 bytes, to the
        // ret itself.
        try
        {
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(oss, espAfterEbx);
        }
        catch (ProcessorException pe)
        {
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addend;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate,
                    addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend));
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setAuxiliaryCarryFlag(auxCarry);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.edi = edi;
            proc.esi = esi;
            proc.ebp = ebp;
            proc.esp = espAfterEbx;
            proc.ebx = ebx;
            proc.edx = edx;
            proc.ecx = ecx;
            proc.eip += 9;
            proc.handleProtectedModeException(pe);
            return nextInstruction;
        }

        // commit all register and flag results of the block
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // The ret's ESP update is computed only now, after the return-address read has succeeded;
        // a 32-bit near ret adds 4, so 0x1030 becomes 0x1034.
        int espAfterRet = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(oss,
                espAfterEbx);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        int addend;
        // The add's flags are worked out once, here, from the operands saved at the top. Nothing
        // between the add and this point reads the flags, so deferring them changes no result.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate,
                addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded));
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(espSum);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(espSum);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(espSum);
        proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(espSum, immediate, addend));
        proc.setSignFlag(sign);
        proc.setZeroFlag(zero);
        proc.setAuxiliaryCarryFlag(auxCarry);
        proc.setParityFlag(parity);
        proc.setCarryFlag(carry);
        // EIP is set outright to the popped return address rather than advanced, because ret
        // transfers control; the block's byte length is not added.
        proc.eip = returnEip;
        proc.edi = edi;
        proc.esi = esi;
        proc.ebp = ebp;
        // ESP gets the value after the ret, not espSum: the add, the six pops and the ret together
        // move it by 24 + 24 + 4, from 0x1000 to 0x1034 in the running example.
        proc.esp = espAfterRet;
        proc.ebx = ebx;
        proc.edx = edx;
        proc.ecx = ecx;
        return nextInstruction;
    }

    /**
     * Total encoded length in bytes: 3 for add esp, imm8, one for each of the six pops and one for
     * the ret. It matches the offsets the fault paths add to EIP.
     */
    public int getX86Length()
    {
        return 10;
    }

    /**
     * The add, the six pops and the ret make eight instructions; execute returns the same value.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Builds a new array on each call. It has 26 entries, the same count as getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]
            {
                0x000000F0, 0x000000A8,
                0x00000018, 0x00000014,
                0x00000100, 0x000000CA,
                0x00000204, 0x00000101,
                0x0000000A, 0x00000204,
                0x000000CE, 0x0000000A,
                0x00000204, 0x000000CF,
                0x0000000A, 0x00000204,
                0x000000D1, 0x0000000A,
                0x00000204, 0x000000CD,
                0x0000000A, 0x00000204,
                0x000000C8, 0x0000000A,
                0x00000002, 0x000001DB,
            };
    }

    /**
     * The values never decrease and run from 3 to 10. The values 3 through 9 equal the offsets
     * that the fault paths in execute add to EIP, and the last value equals getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]
            {
                 3,  3,
                 3,  3,
                 3,  3,
                 4,  4,
                 4,  5,
                 5,  5,
                 6,  6,
                 6,  7,
                 7,  7,
                 8,  8,
                 8,  9,
                 9,  9,
                10, 10,
            };
    }
}
