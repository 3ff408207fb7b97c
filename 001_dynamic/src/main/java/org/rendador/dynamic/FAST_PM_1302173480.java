/*
 * Runs a fixed sequence of eight x86 instructions as one protected-mode block, 22 bytes long. The
 * sequence copies ESI into EDI and shifts it right by 13, then loads a dword from DS at the scaled
 * EDI plus 1890416 into EDI. It then loads the byte at DS:EDI+ESI into BL, adds BL to AL, copies
 * the flags into AH with LAHF, increments SI and takes a JNO. execute keeps every intermediate
 * result in locals and writes registers and flags to the Processor only at the end. That lets each
 * of its three fault handlers commit exactly the state reached before the faulting instruction,
 * move EIP to that instruction and pass the exception to the processor. The other methods describe
 * the block: its byte length, instruction count, microcode list and the byte position reached
 * after each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1302173480 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1302173480()
    {
    }

    /**
     * Returns 8 on every path, the same as getX86Count. The cpu is only read until a catch block
     * or the final commit, so nothing is half-written if a helper throws.
     */
    public int execute(Processor cpu)
    {
        // Never reassigned, so normal completion and each of the three fault exits return the same
        // value.
        int nextBlock = 8;
        Segment ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int esi;
        // Builds MOV EDI,ESI; SHR EDI,13 and the table address in one expression. For example, ESI
        // 0x12345 shifted right by 13 gives 9, and the dword is then fetched at 1890416 plus the
        // scaled 9.
        int tableAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int tableValue;

        try
        {
            // The first step that can throw. The shift result exists only inside the address
            // expression and has not been written to the cpu.
            tableValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, tableAddr);
        }
        catch (ProcessorException pe)
        {
            // On a fault here the first two instructions have completed. So the handler recomputes
            // the shifted EDI and the five SHR flags from the saved esi, starting from the cpu's
            // current flags. The SHR flags are computed only in the handlers because on the normal
            // path the ADD later overwrites all six of them.
            int shiftedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags and EDI are written before EIP moves by 5, the offset of the faulting dword
            // load. handleProtectedModeException therefore sees the state at the start of that
            // instruction.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = shiftedEdi;
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return nextBlock;
        }

        // On success the loaded dword replaces the shifted value as EDI. The SHR result only
        // served to index the table.
        int loadedEdi = tableValue;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi;
        // The byte address is the new EDI plus the original esi in DS. The MOV into EDI leaves ESI
        // unchanged, so the value saved at entry is still correct.
        int byteAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), esi);
        int loadedByte;

        try
        {
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, byteAddr);
        }
        catch (ProcessorException pe)
        {
            // Second fault point. The flags are still those of the SHR because MOV does not touch
            // them, but EDI now holds the loaded dword and EIP moves by 12 to the byte load. EAX,
            // EBX and ESI stay as they were because their instructions have not run.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi), esi);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe);
            return nextBlock;
        }

        // AL += BL (BL loaded from memory), then LAHF
        int eax = cpu.eax;
        int al = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        // The loaded byte is first merged into the low byte of EBX as BL, then read back as the
        // second operand. The new EBX is therefore committed even if the later jump faults.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, loadedByte);
        int bl = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(ebx);
        // The sum is kept as a full int and AL gets only its low byte. For example, AL 0x7F plus
        // BL 0x01 gives 0x80, which sets sign and overflow. AL 0xFF plus BL 0x01 gives 0x100, so
        // AL becomes 0 and carry and zero are set.
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(al, bl);
        int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, sum);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sum);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O8_FLAGS_reg0(sum);
        // The original AL is kept as the reg2 operand so that auxiliary carry and overflow can be
        // derived from both inputs together with the sum.
        int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(al);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(sum, bl, addend);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O8_FLAGS_reg0(sum);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O8_FLAGS_reg0(sum);
        // LAHF puts SF, ZF, AF, PF and CF into AH of the EAX that already holds the new AL.
        // Overflow is not among them, and it is computed separately just before the jump needs it.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(storedEax, carry, parity, auxCarry, zero, sign);
        // INC works on SI, so only the low 16 bits of ESI are replaced and the upper half is kept.
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
        Segment cs = cpu.cs;
        // nextEip is EIP advanced past all 22 bytes, the address right after the block. The
        // immediate 8 is the JNO displacement measured from there.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(sum, bl, addend);
        int targetEip;

        try
        {
            // The jump helper takes CS and the overflow flag and can throw. Following JNO, the
            // branch is taken only when overflow is clear.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNO_O8_cs_eip_reg0_oflag(cs, nextEip, jumpOffset, overflow);
        }
        catch (ProcessorException pe)
        {
            // A fault here comes after every other instruction has completed. The handler
            // therefore commits the LAHF-updated EAX, the incremented SI, BL in EBX, EDI and all
            // six ADD flags, then moves EIP by 20 to the jump.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, sum),
                    carry, parity, auxCarry, zero, sign);
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.esi = faultEsi;
            cpu.ebx = ebx;
            cpu.eax = faultEax;
            cpu.eip += 20;
            cpu.handleProtectedModeException(pe);
            return nextBlock;
        }

        // Normal commit: the six ADD flags are written, then the registers. EIP is replaced
        // outright by the jump result rather than incremented.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = targetEip; // EIP
        cpu.edi = edi; // EDI
        cpu.esi = newEsi; // ESI
        cpu.ebx = ebx; // EBX
        cpu.eax = newEax; // EAX

        return nextBlock;
    }

    /**
     * Byte length of the eight instructions. It matches the 22 passed to EIP_UPDATE and the last
     * entry of getPositions.
     */
    public int getX86Length()
    {
        return 22;
    }

    /**
     * Instruction count, equal to the value execute returns.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Returns a new 35-entry array on each call, one entry for each value in getPositions. 1890416
     * is the same displacement execute adds to the table address.
     */
    public int[] getMicrocodes()
    {
        return new int[] {204, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0, 14, 314, 313, 22, 81, 0, 48, 54, 40, 56, 34, 154, 20, 24, 62, 173, 2, 8, 8, 398};
    }

    /**
     * The positions rise from 2 to 22, and the fault offsets 5, 12 and 20 used in execute are
     * among them.
     */
    public int[] getPositions()
    {
        return new int[] {2, 2, 5, 5, 5, 5, 5, 5, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17, 19, 19, 19, 19, 19, 20, 22, 22, 22, 22};
    }

    public String getDisplayString()
    {
        // Output is toString on the first line, then one "index: value" line per microcode,
        // starting with "0: 204".
        StringBuilder result = new StringBuilder();
        result.append(this.toString()).append('\n');
        int[] code = getMicrocodes();
        for (int i = 0; i < code.length; i++)
        {
            result.append(i).append(": ").append(code[i]).append('\n');
        }

        return result.toString();
    }
}
