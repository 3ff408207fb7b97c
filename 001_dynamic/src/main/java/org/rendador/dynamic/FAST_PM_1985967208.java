/*
 * Runs a fixed run of seven x86 instructions, 26 bytes long, against a Processor in protected mode
 * by chaining static micro-operation helpers. Every intermediate register and flag value is held
 * in locals, and the cpu fields are written only at exit points. Each of the four steps that can
 * throw ProcessorException (a dword load, a byte store, a byte load and a conditional jump) has
 * its own catch. That catch commits the state left by the instructions before the faulting one,
 * moves eip to the start of the faulting one and hands the exception to
 * cpu.handleProtectedModeException. The other methods report the run's byte length, instruction
 * count, micro-op list and per-op byte positions, which getDisplayString prints.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so every instance behaves the same and nothing is kept between calls to
 * execute.
 */
public class FAST_PM_1985967208 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7 from every exit, normal or exception. That equals getX86Count, so the count does
     * not drop when a fault stops the run partway.
     */
    public int execute(Processor cpu)
    {
        // DS is read once on entry and this same reference is passed to all three memory accesses
        // below.
        Segment ds = cpu.ds;
        Segment microTempSegment13 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx = cpu.ebx;
        // Increments BX and keeps the raw result in microTemp_65, because the INC_O16 flag helpers
        // in every exit path need it to derive PF, ZF, SF, OF and AF.
        int microTemp_65 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx));
        // microTemp_64 is the EBX value after the increment; every exit path writes it back to
        // cpu.ebx.
        int microTemp_64 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, microTemp_65);
        // Copies the updated EBX into EDI, shifts it right by 13 and forms 1890448 plus EDI scaled
        // as ADDR_4EDI names. For example, EBX 16384 shifts to 2, which gives address 1890456 if
        // the scale is four.
        int microTemp_52 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int microTemp_51;
        try
        {
            // This dword load can fault. The catch below then leaves memory untouched and commits
            // only the INC, the copy and the shift.
            microTemp_51 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(microTempSegment13, microTemp_52);
        }
        catch (ProcessorException e)
        {
            // The shifted EDI is rebuilt here because the try block kept only the address derived
            // from it, not the register value that must be committed.
            int microTemp_59 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // INC leaves carry alone, so the SHR carry helper is given the carry flag as it was on
            // entry to work from.
            boolean microCf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each SHR flag helper receives the flag produced by INC as its prior value, so the
            // committed flag reflects INC followed by SHR.
            boolean microPf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(microTemp_65), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean microAf = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(microTemp_65);
            boolean microZf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(microTemp_65), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean microSf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(microTemp_65), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean microOf = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(microTemp_65), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));

            cpu.setOverflowFlag(microOf);
            cpu.setSignFlag(microSf);
            cpu.setZeroFlag(microZf);
            cpu.setAuxiliaryCarryFlag(microAf);
            cpu.setParityFlag(microPf);
            cpu.setCarryFlag(microCf);
            // EDI gets the shift result, because the shift finished before the load faulted.
            cpu.edi = microTemp_59;
            cpu.ebx = microTemp_64;
            // 7 is the byte offset where the faulting load begins, one of the values in
            // getPositions. eip has to be moved before the handler runs so it sees the faulting
            // instruction's address.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        Segment microTempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // EDI is replaced by the loaded dword; this is the value committed to cpu.edi from here
        // on.
        int microTemp = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(microTemp_51);
        // The address accumulator is reset and then summed as EDI plus EBX; for example, EDI 4096
        // and EBX 32 give 4128.
        int microTemp_38 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), microTemp), microTemp_64);
        // CH is bits 8 to 15 of ECX; for example, ECX 0x1234 gives 0x12.
        int microTemp_36 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(cpu.ecx);
        try
        {
            // Memory is changed only if this store succeeds. On a fault the loaded EDI is still
            // committed, since the load before it completed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(microTempSegment, microTemp_38, microTemp_36);
        }
        catch (ProcessorException e)
        {
            // The flags match the first handler's, because the load between the shift and this
            // store changes no flags.
            boolean microCf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean microPf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(microTemp_65), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean microAf = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(microTemp_65);
            boolean microZf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(microTemp_65), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean microSf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(microTemp_65), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean microOf = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(microTemp_65), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), microTemp), microTemp_64);

            cpu.setOverflowFlag(microOf);
            cpu.setSignFlag(microSf);
            cpu.setZeroFlag(microZf);
            cpu.setAuxiliaryCarryFlag(microAf);
            cpu.setParityFlag(microPf);
            cpu.setCarryFlag(microCf);
            cpu.edi = microTemp;
            cpu.ebx = microTemp_64;
            // 14 is the offset of the byte store that faulted.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        Segment microTempSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the absolute value 1889858 with no register part, so it does not depend
        // on the values computed above.
        int microTemp_38_30 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
        int microTemp_25;
        try
        {
            // A fault on this byte load commits everything up to and including the store, with eip
            // set to offset 17.
            microTemp_25 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(microTempSegment2, microTemp_38_30);
        }
        catch (ProcessorException e)
        {
            boolean microCf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean microPf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(microTemp_65), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean microAf = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(microTemp_65);
            boolean microZf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(microTemp_65), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean microSf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(microTemp_65), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean microOf = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(microTemp_65), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(microTemp_64)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);

            cpu.setOverflowFlag(microOf);
            cpu.setSignFlag(microSf);
            cpu.setZeroFlag(microZf);
            cpu.setAuxiliaryCarryFlag(microAf);
            cpu.setParityFlag(microPf);
            cpu.setCarryFlag(microCf);
            cpu.edi = microTemp;
            cpu.ebx = microTemp_64;
            // 17 is the offset of the faulting byte load.
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        Segment cs = cpu.cs;
        // nextEip is the address just past the 26-byte run; the jump displacement 29 is applied
        // relative to it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 26);
        int microTemp_18 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        // Masks the loaded byte down to its lowest bit; for example, 6 gives 0, so ZF is set and
        // the jump is taken, while 7 gives 1 and execution falls through.
        int microTemp_10 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(microTemp_25, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        // The AND result replaces the SHR-derived zero flag; this ZF decides the jump and is the
        // one committed on both later exits.
        boolean microZf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(microTemp_10);
        int microTemp_9;
        try
        {
            // The jump helper is given cs along with the next eip, the displacement and ZF. It
            // returns the new eip for both the taken and the fall-through case, or throws
            // ProcessorException, which the catch below handles.
            microTemp_9 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, microTemp_18, microZf);
        }
        catch (ProcessorException e)
        {
            // After the AND, carry and overflow come from argument-free helpers, so they do not
            // depend on the data. Parity and sign come from the masked byte, and auxiliary carry
            // is still the one from INC.
            boolean microCf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean microPf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(microTemp_10);
            boolean microAf = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(microTemp_65);
            boolean microSf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(microTemp_10);
            boolean microOf = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(microOf);
            cpu.setSignFlag(microSf);
            cpu.setZeroFlag(microZf);
            cpu.setAuxiliaryCarryFlag(microAf);
            cpu.setParityFlag(microPf);
            cpu.setCarryFlag(microCf);
            cpu.edi = microTemp;
            cpu.ebx = microTemp_64;
            // 24 is the offset of the jump instruction that faulted.
            cpu.eip += 24;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        // The normal exit commits the same flag set as the jump handler, then the jump's eip, EDI
        // and EBX.
        boolean microCf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean microPf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(microTemp_10);
        boolean microAf = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(microTemp_65);
        boolean microSf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(microTemp_10);
        boolean microOf = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(microOf);
        cpu.setSignFlag(microSf);
        cpu.setZeroFlag(microZf);
        cpu.setAuxiliaryCarryFlag(microAf);
        cpu.setParityFlag(microPf);
        cpu.setCarryFlag(microCf);
        // This single assignment covers both outcomes, because the jump helper already chose
        // between nextEip and the branch target.
        cpu.eip = microTemp_9;
        cpu.edi = microTemp;
        cpu.ebx = microTemp_64;
        // Reached only when none of the four guarded steps threw.
        return 7;
    }

    public FAST_PM_1985967208()
    {
        super();
    }

    /**
     * 26 matches the length passed to the eip update in execute and the last value in
     * getPositions.
     */
    public int getX86Length() { return 26; }

    /**
     * Matches the 7 that execute returns on every path.
     */
    public int getX86Count() { return 7; }

    /**
     * Lists 38 micro-op codes in execution order. Operands are stored inline, so 1890448 at index
     * 14 and 1889858 at index 27 match the address constants used in execute.
     */
    public int[] getMicrocodes()
    {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls.
        int[] temp = new int[38];
        temp[0] = 25;
        temp[1] = 54;
        temp[2] = 15;
        temp[3] = 56;
        temp[4] = 199;
        temp[5] = 206;
        temp[6] = 208;
        temp[7] = 26;
        temp[8] = 13;
        temp[9] = 96;
        temp[10] = 206;
        temp[11] = 210;
        temp[12] = 14;
        temp[13] = 229;
        temp[14] = 1890448;
        temp[15] = 334;
        temp[16] = 169;
        temp[17] = 206;
        temp[18] = 0;
        temp[19] = 146;
        temp[20] = 14;
        temp[21] = 314;
        temp[22] = 310;
        temp[23] = 66;
        temp[24] = 0;
        temp[25] = 14;
        temp[26] = 229;
        temp[27] = 1889858;
        temp[28] = 22;
        temp[29] = 26;
        temp[30] = 1;
        temp[31] = 57;
        temp[32] = 39;
        temp[33] = 0;
        temp[34] = 2;
        temp[35] = 8;
        temp[36] = 29;
        temp[37] = 45;
        return temp;
    }

    /**
     * Parallel to getMicrocodes, with 38 entries. Each entry is a byte offset that never decreases
     * along the array and ends at 26, the byte length.
     */
    public int[] getPositions()
    {
        // The distinct values 2, 4, 7, 14, 17, 24 and 26 are seven instruction boundaries, and the
        // catch offsets 7, 14, 17 and 24 in execute are among them.
        int[] temp = new int[38];
        temp[0] = 2;
        temp[1] = 2;
        temp[2] = 2;
        temp[3] = 2;
        temp[4] = 4;
        temp[5] = 4;
        temp[6] = 7;
        temp[7] = 7;
        temp[8] = 7;
        temp[9] = 7;
        temp[10] = 7;
        temp[11] = 7;
        temp[12] = 14;
        temp[13] = 14;
        temp[14] = 14;
        temp[15] = 14;
        temp[16] = 14;
        temp[17] = 14;
        temp[18] = 14;
        temp[19] = 17;
        temp[20] = 17;
        temp[21] = 17;
        temp[22] = 17;
        temp[23] = 17;
        temp[24] = 17;
        temp[25] = 24;
        temp[26] = 24;
        temp[27] = 24;
        temp[28] = 24;
        temp[29] = 24;
        temp[30] = 24;
        temp[31] = 24;
        temp[32] = 24;
        temp[33] = 24;
        temp[34] = 26;
        temp[35] = 26;
        temp[36] = 26;
        temp[37] = 26;
        return temp;
    }

    /**
     * Prints toString on the first line, then one line per micro-op in the form index, colon,
     * value; for example, index 14 prints as 14: 1890448.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        // Because getMicrocodes builds a new array each call, it is fetched once here rather than
        // inside the loop.
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
