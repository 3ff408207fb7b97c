/*
 * Runs a fixed sequence of seven x86 instructions as one straight-line Java method over a
 * Processor. Register and flag results stay in locals and are written back to cpu only at the end,
 * or in the handler of whichever memory access or jump throws. Each handler stores the state left
 * by the instructions that finished, moves eip to the start of the faulting instruction and passes
 * the exception to handleProtectedModeException. The remaining methods report the block's byte
 * length, instruction count and parallel microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

public class FAST_PM_2077536248 extends ProtectedModeTemplateBlock
{

    public FAST_PM_2077536248() {}


    // INC BX
    // MOV EDI, EBX
    // SHR EDI, 13
    // MOV EDI, [4*EDI+IMM1]
    // MOV [EDI+EBX], AL
    // TEST BYTE [IMM2], 1
    // JZ IB


    public int execute(Processor cpu) {

        // DS is read once here and reused for the table load, the byte store and the TEST read,
        // since nothing in the block changes DS.
        Segment ds=cpu.ds;
        Segment tableSegment=seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx=cpu.ebx;
        // The increment is 16-bit and the store merges it into the low half of EBX, so 0x0001FFFF
        // becomes 0x00010000: BX wraps while the upper half is kept.
        int incremented=reg0_nef_INC_reg0(reg0_nef_LOAD0_BX_ebx(ebx));
        int newEbx=ebx_nef_STORE0_BX_ebx_reg0(ebx, incremented);
        // EDI takes the whole 32-bit EBX after the increment, not just BX, and that value is the
        // shift input reused by every flag computation below.
        int shiftSource=reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(newEbx)));
        int shiftCount=reg1_nef_LOAD1_IB_immediate(13);
        // Example: newEbx 0x00012345 shifted right by 13 gives 9, so the dword is read from
        // displacement 1890448 plus 4*9, that is 1890484.
        int shiftedEdi=edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount));
        int tableAddress=addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(0, 1890448), shiftedEdi);
        int loaded;

        try {
          // If this load faults, EDI still holds the shifted value, not the loaded one, and eip is
          // advanced by 7, the end offset of SHR in getPositions.
          loaded=reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment, tableAddress);
        } catch(ProcessorException e) {
          // Each SHR flag helper also receives the flag INC produced, so it has a prior value to
          // work from; auxiliary carry is taken from INC alone.
          boolean carry=cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(shiftSource), reg1_nef_SHR_reg1(shiftCount));
          boolean parity=pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_INC_O16_FLAGS_reg0(incremented), reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), reg1_nef_SHR_reg1(shiftCount));
          boolean auxiliary=aflag_nef_INC_O16_FLAGS_reg0(incremented);
          boolean zero=zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_INC_O16_FLAGS_reg0(incremented), reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), reg1_nef_SHR_reg1(shiftCount));
          boolean sign=sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_INC_O16_FLAGS_reg0(incremented), reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), reg1_nef_SHR_reg1(shiftCount));
          boolean overflow=oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_INC_O16_FLAGS_reg0(incremented), reg2_nef_SHR_reg0(shiftSource), reg1_nef_SHR_reg1(shiftCount));
          addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(0, 1890448), shiftedEdi);
          cpu.setOverflowFlag(overflow);
          cpu.setSignFlag(sign);
          cpu.setZeroFlag(zero);
          cpu.setAuxiliaryCarryFlag(auxiliary);
          cpu.setParityFlag(parity);
          cpu.setCarryFlag(carry);
          cpu.edi=shiftedEdi;
          cpu.ebx=newEbx;
          cpu.eip+=7;
          cpu.handleProtectedModeException(e); return 7;
        }
        Segment storeSegment=seg0_nef_LOAD_SEG_DS_ds(ds);
        int newEdi=edi_nef_STORE0_EDI_reg0(loaded);
        // The store address is EDI plus EBX on a reset base, which uses the post-increment EBX and
        // the freshly loaded EDI.
        int storeAddress=addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), newEdi), newEbx);
        // Only the low byte of EAX is stored.
        int al=reg0_nef_LOAD0_AL_eax(cpu.eax);

        try {
          memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSegment, storeAddress, al);
        } catch(ProcessorException e) {
          boolean carry=cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(shiftSource), reg1_nef_SHR_reg1(shiftCount));
          boolean parity=pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_INC_O16_FLAGS_reg0(incremented), reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), reg1_nef_SHR_reg1(shiftCount));
          boolean auxiliary=aflag_nef_INC_O16_FLAGS_reg0(incremented);
          boolean zero=zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_INC_O16_FLAGS_reg0(incremented), reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), reg1_nef_SHR_reg1(shiftCount));
          boolean sign=sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_INC_O16_FLAGS_reg0(incremented), reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), reg1_nef_SHR_reg1(shiftCount));
          boolean overflow=oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_INC_O16_FLAGS_reg0(incremented), reg2_nef_SHR_reg0(shiftSource), reg1_nef_SHR_reg1(shiftCount));
          addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), newEdi), newEbx);
          cpu.setOverflowFlag(overflow);
          cpu.setSignFlag(sign);
          cpu.setZeroFlag(zero);
          cpu.setAuxiliaryCarryFlag(auxiliary);
          cpu.setParityFlag(parity);
          cpu.setCarryFlag(carry);
          cpu.edi=newEdi;
          cpu.ebx=newEbx;
          // 14 is the byte offset where the store instruction begins, so a restarted fault handler
          // re-executes the store with the committed EDI and EBX.
          cpu.eip+=14;
          cpu.handleProtectedModeException(e); return 7;
        }
        Segment testSegment=seg0_nef_LOAD_SEG_DS_ds(ds);
        int testAddress=addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1889858);
        int testByte;

        try {
          testByte=reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(testSegment, testAddress);
        } catch(ProcessorException e) {
          boolean carry=cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(shiftSource), reg1_nef_SHR_reg1(shiftCount));
          boolean parity=pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_INC_O16_FLAGS_reg0(incremented), reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), reg1_nef_SHR_reg1(shiftCount));
          boolean auxiliary=aflag_nef_INC_O16_FLAGS_reg0(incremented);
          boolean zero=zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_INC_O16_FLAGS_reg0(incremented), reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), reg1_nef_SHR_reg1(shiftCount));
          boolean sign=sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_INC_O16_FLAGS_reg0(incremented), reg0_nef_SHR_reg0_reg1(shiftSource, shiftCount), reg1_nef_SHR_reg1(shiftCount));
          boolean overflow=oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_INC_O16_FLAGS_reg0(incremented), reg2_nef_SHR_reg0(shiftSource), reg1_nef_SHR_reg1(shiftCount));
          addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1889858);
          cpu.setOverflowFlag(overflow);
          cpu.setSignFlag(sign);
          cpu.setZeroFlag(zero);
          cpu.setAuxiliaryCarryFlag(auxiliary);
          cpu.setParityFlag(parity);
          cpu.setCarryFlag(carry);
          cpu.edi=newEdi;
          cpu.ebx=newEbx;
          // 17 is the offset of TEST; the store before it has already been performed and is not
          // rolled back.
          cpu.eip+=17;
          cpu.handleProtectedModeException(e); return 7;
        }
        Segment csSegment = cpu.cs;
        // The base for the jump is the end of the whole 26-byte block, so the rel8 offset 29 is
        // measured from the byte after JZ.
        int cpuEip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 26);
        int offset = reg0_nef_LOAD0_IB_immediate(29);
        int masked = reg0_nef_AND_reg0_reg1(testByte, reg1_nef_LOAD1_IB_immediate(1));
        // The zero flag is true when bit 0 of the tested byte is clear, and only then is the
        // branch taken.
        boolean flag = zflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        int dest;

        try {
            // Computing the target can throw against CS; the handler then commits the TEST flags
            // and leaves eip at offset 24, the start of JZ.
            dest = eip_nef_JZ_O8_cs_eip_reg0_zflag(csSegment, cpuEip, offset, flag);
        } catch(ProcessorException e){
          // TEST always clears carry and overflow, so these helpers take no operand; sign and
          // parity come from the masked byte.
          boolean carry=cflag_nef_BITWISE_FLAGS_O8();
          boolean parity=pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
          boolean auxiliary=aflag_nef_INC_O16_FLAGS_reg0(incremented);
          boolean sign=sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
          boolean overflow=oflag_nef_BITWISE_FLAGS_O8();
          addr0_nef_MEM_RESET();
          cpu.setOverflowFlag(overflow);
          cpu.setSignFlag(sign);
          cpu.setZeroFlag(flag);
          cpu.setAuxiliaryCarryFlag(auxiliary);
          cpu.setParityFlag(parity);
          cpu.setCarryFlag(carry);
          cpu.edi=newEdi;
          cpu.ebx=newEbx;
          cpu.eip+=24;
          cpu.handleProtectedModeException(e); return 7;
        }

        boolean carry=cflag_nef_BITWISE_FLAGS_O8();
        boolean parity=pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean auxiliary=aflag_nef_INC_O16_FLAGS_reg0(incremented);
        boolean sign=sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean overflow=oflag_nef_BITWISE_FLAGS_O8();
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(flag);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // The jump helper returns either the branch target or the fall-through address, so eip is
        // assigned outright rather than incremented.
        cpu.eip=dest;
        cpu.edi=newEdi;
        cpu.ebx=newEbx;
        // Every path, including each fault path, returns the same count of 7.
        return 7;
    }

    /**
     * Matches the final entry of getPositions and the length passed to the EIP update in execute.
     */
    public int getX86Length()
    { return 26; }

    public int getX86Count()
    { return 7; }

    /**
     * The numbers are opaque encoded operations, inline operands included, and the array has the
     * same 38 entries as getPositions.
     */
    public int[] getMicrocodes()
    { return new int[] {25, 54, 15, 56, 199, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890448, 334, 169, 206, 0, 34, 14, 314, 310, 66, 0, 14, 229, 1889858, 22, 26, 1, 57, 39, 0, 2, 8, 29, 45}; }

    /**
     * Each entry is the x86 byte offset reached once the instruction owning the matching microcode
     * has finished, rising 2, 4, 7, 14, 17, 24, 26 across the seven instructions.
     */
    public int[] getPositions()
    { return new int[] {2, 2, 2, 2, 4, 4, 7, 7, 7, 7, 7, 7, 14, 14, 14, 14, 14, 14, 14, 17, 17, 17, 17, 17, 17, 24, 24, 24, 24, 24, 24, 24, 24, 24, 26, 26, 26, 26}; }

    /**
     * Lists the block's own string form followed by each microcode with its index, one per line,
     * for inspection.
     */
    public String getDisplayString()
    {
        StringBuilder sb=new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucode=getMicrocodes();

        for (int i=0; i<ucode.length; i++)
            sb.append(i).append(": ").append(ucode[i]).append('\n');

        return sb.toString();
    }
}
