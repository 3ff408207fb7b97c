/*
 * Runs a fixed stretch of 14 x86 instructions, 57 bytes long, against a protected-mode Processor,
 * working on local copies of registers and writing them back to cpu only on exit. The block pushes
 * EAX, builds a 16-bit sum in BX from two memory operands, shifts EBX right by 13 to index two
 * dword tables, reads a byte through the first table, clears one bit of it in AL and stores it
 * through the second, then tests bit 0 of a memory byte and takes a short conditional jump. Each
 * access that can throw has its own try. Its catch moves eip to that instruction's byte offset and
 * passes the exception to handleProtectedModeException. getX86Length, getX86Count, getMicrocodes
 * and getPositions describe the same block as data, and getDisplayString prints the microcode
 * array.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each call to execute depends only on the Processor passed in and the
 * memory it reaches through its segments.
 */
public class FAST_PM_1219218238 extends ProtectedModeTemplateBlock
{
    // Each fault handler commits the register and flag state reached before the faulting instruction.
    public int execute(Processor cpu)
    {
        // Scratch segment and address, recomputed before every memory operand; only the value set
        // just before a given access matters to it.
        Segment seg0;
        int addr0;

        // Registers are read once into locals here and never re-read from cpu, so the later writes
        // to cpu.esp, ebx, edi and eax only happen on an exit path.
        Segment ss = cpu.ss;
        int eax = cpu.eax;
        // EAX as it stood on entry; the same eax local is later the base for the AL updates, so
        // bits 8 to 31 of the committed EAX come from this entry value.
        int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // Entry stack pointer: the push below writes relative to it, but cpu.esp is not moved
        // here; every later exit path commits the decremented value instead.
        int esp = cpu.esp;
        try {
            // The push is the first step with a visible effect, so a failure here leaves every
            // register untouched.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushValue, esp);
        } catch (ProcessorException e) {
            // The push starts at offset 0 of the block, so the fault is reported there with
            // nothing committed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        // DS is captured once and used for every data access in the block.
        Segment ds = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The operand has no base or index register: a zero base plus the displacement 2667492,
        // read as one byte through DS.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
        int byteValue;
        try {
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // The push completed before this load, so the decremented stack pointer is committed;
            // with esp 0x2000 the 32-bit push gives 0x1FFC.
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
            cpu.esp = newEsp;
            // Offset 1 is just past the one-byte push, the same value as positions[0] and
            // positions[1].
            cpu.eip++;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Same displacement-only form as the byte load, here 2678968, read as a 16-bit word.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678968);
        int wordValue;
        try {
            wordValue = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // The instruction at offset 1 finished, so BX holds the byte sign-extended to 16 bits
            // while the upper half of EBX keeps cpu.ebx; a byte 0x80 gives BX 0xFF80.
            int ebxLow = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(byteValue));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678968);
            cpu.esp = newEsp;
            cpu.ebx = ebxLow;
            // Offset 9 is where the word load's instruction starts, the second distinct value in
            // getPositions.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebxLow;
        int bxValue;
        int sum;
        int ebx;
        // Innermost first: BX takes the sign-extended byte (ebxLow), bxValue and wordValue are
        // added into sum, BX takes the sum (ebx), EDI takes EBX and is shifted right by 13, and
        // the address becomes 1890416 plus 4 times EDI. With cpu.ebx 0x00020000, byte 0x05 and
        // word 0x0003, BX becomes 0x0008, EBX 0x00020008, EDI 16, and the dword is read at
        // 1890480.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxLow = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(byteValue)),
                sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(bxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxLow),
                wordValue))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        // The dword read from the first table becomes EDI and, with EBX added, the address of the
        // byte read next.
        int tableEntry;
        try {
            tableEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // MOV EDI,EBX and the shift by 13 both finished before this load, so EDI is committed
            // as EBX shifted right by 13, not as a table value.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The ADD flag result goes into the SHR flag helper together with the shifted
            // operands, so the committed flags are layered: the shift's flags on top of the
            // addition's.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // AF is built from the ADD operands alone; no shift step in the chain touches it, and
            // later paths reuse this expression unchanged.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags are written first, then registers, then eip, and the exception handler runs
            // last, after the whole pre-fault state is in cpu.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = newEdi;
            cpu.esp = newEsp;
            // EBX carries the 16-bit sum in BX with the upper half from cpu.ebx, the value built
            // in the address chain above.
            cpu.ebx = ebx;
            // Offset 21 is where the dword table load's instruction starts.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Base plus index without scaling: the table entry placed in EDI plus EBX. A table entry
        // 0x00400000 with EBX 0x00020008 addresses 0x00420008.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry)), ebx);
        int entryByte;
        try {
            entryByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // By this point EDI has been reloaded from the first table, so the table entry is
            // committed rather than the shifted index.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry);
            // These flag expressions match the previous handler because loading EDI from memory
            // leaves the flags as the shift set them.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry)), ebx);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = newEdi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            // Offset 28 is where the byte read through the table entry starts.
            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second table at 1890448, indexed the same way: EDI is again set from EBX and shifted
        // right by 13 before scaling by 4.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int pointer;
        try {
            pointer = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            int alStored;
            // AL takes the byte read through the first table and is then ANDed with -17, which as
            // a byte mask keeps every bit but bit 4: 0x35 becomes 0x25. alStored carries the
            // intermediate EAX so the AND reads the loaded AL.
            int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(alStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    entryByte),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alStored),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-17)));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // MOV EDI,EBX and the second shift ran after the AND, so EDI is committed as EBX
            // shifted right by 13 again, not as the first table entry.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // CF and OF now start from the AND's bitwise flag result rather than the ADD's and are
            // then passed through the shift helper.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // PF, ZF and SF start from the masked AL value and are then replaced or kept by the
            // shift helper, the same layering the ADD flags got earlier.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alStored),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-17))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // AF still comes from the ADD; neither the AND nor the shifts supply an AF value in
            // this block.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alStored),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-17))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alStored),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-17))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = newEdi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            cpu.eax = eaxResult;
            // Offset 38 is where the second table load starts; EAX is committed here because the
            // AND at offset 31 has completed.
            cpu.eip += 38;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi;
        // EDI becomes the pointer read from the second table, and the store address is that
        // pointer plus EBX.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(pointer)),
                ebx);
        int alStored;
        int eaxResult;
        // Same AL computation as in the catch above, now on the success path: eaxResult is the EAX
        // to commit and alValue the masked byte that gets stored.
        int alValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(alStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                entryByte),
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alStored),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-17))));
        try {
            // The byte goes to the second table's pointer plus EBX, the counterpart of the read
            // through the first table's entry plus EBX.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, alValue);
        } catch (ProcessorException e) {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // The store changes no flags, so these are the same shift-layered flags built after
            // the AND.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alStored),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-17))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alStored),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-17))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alStored),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-17))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi), ebx);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EDI is the pointer from the second table, since that load succeeded before the store
            // failed.
            cpu.edi = edi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            cpu.eax = eaxResult;
            // Offset 45 is where the byte store starts.
            cpu.eip += 45;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Displacement-only address 1889858; the byte read here feeds the bit test below.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
        int flagByte;
        try {
            flagByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // The memory read has not yet been tested, so the committed flags are still the ones
            // left by the second shift.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alStored),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-17))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alStored),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-17))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alStored),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-17))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            cpu.eax = eaxResult;
            // Offset 48 is where the test of the memory byte starts.
            cpu.eip += 48;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        // The stack pointer after the push, committed on the success path.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        Segment cs = cpu.cs;
        // nextEip is the address just past the 57-byte block; the jump displacement is applied to
        // it. With eip 0x1000 this gives 0x1039.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 57);
        // Displacement 29 for the conditional jump; a taken jump from 0x1039 lands on 0x1056.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int andResult;
        // Bit 0 of the memory byte is tested: ZF is set when that bit is clear. A byte 0x04 gives
        // andResult 0 and ZF set, so the jump is taken; 0x05 gives 1 and the block falls through.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(flagByte,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int targetEip;
        try {
            // The jump helper receives cs along with the target inputs and can throw
            // ProcessorException, so it has its own catch like the memory accesses.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
        } catch (ProcessorException e) {
            // Recomputed from the same ss and esp, so it equals newEsp.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // The bit test replaced the shift's flags: CF and OF come from the bitwise result with
            // no operand, and PF and SF come from andResult.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.esp = faultEsp;
            cpu.ebx = ebx;
            cpu.eax = eaxResult;
            // Offset 55 is where the jump starts; everything up to and including the bit test is
            // committed.
            cpu.eip += 55;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        // Same flag derivation as in the catch, now for the normal exit.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Unlike the fault paths, which add an offset, eip is replaced by the absolute target
        // returned by the jump helper.
        cpu.eip = targetEip;
        cpu.edi = edi;
        cpu.esp = newEsp;
        cpu.ebx = ebx;
        cpu.eax = eaxResult;
        // Every exit path returns 14, the same count getX86Count reports, including paths that end
        // in a fault.
        return 14;
    }

    /**
     * Byte length of the block: the offset added to eip for nextEip and the last value in
     * getPositions.
     */
    public int getX86Length()
    {
        return 57;
    }

    /**
     * Matches the 14 distinct values in getPositions: 1, 9, 16, 18, 21, 28, 31, 33, 35, 38, 45,
     * 48, 55 and 57.
     */
    public int getX86Count()
    {
        return 14;
    }


    /**
     * Builds a new 79-entry array on each call, parallel to getPositions, so a caller can modify
     * it without affecting later calls.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[79];

        codes[0] = 152;
        codes[1] = 514;
        codes[2] = 14;
        codes[3] = 229;
        // The displacement of the first byte load in execute sits inline in the array after the
        // entries before it.
        codes[4] = 2667492;
        codes[5] = 22;
        codes[6] = 111;
        codes[7] = 15;
        codes[8] = 0;
        codes[9] = 25;
        codes[10] = 14;
        codes[11] = 229;
        // The displacement of the word load, 2678968, appears inline the same way.
        codes[12] = 2678968;
        codes[13] = 52;
        codes[14] = 20;
        codes[15] = 15;
        codes[16] = 35;
        codes[17] = 0;
        codes[18] = 199;
        codes[19] = 206;
        codes[20] = 208;
        codes[21] = 26;
        // 13, the shift count that execute applies to EDI, appears inline here and again at
        // codes[49].
        codes[22] = 13;
        codes[23] = 96;
        codes[24] = 206;
        codes[25] = 210;
        codes[26] = 14;
        codes[27] = 229;
        // Base displacement of the first dword table, 1890416, as used in execute's scaled
        // address.
        codes[28] = 1890416;
        codes[29] = 334;
        codes[30] = 169;
        codes[31] = 206;
        codes[32] = 0;
        codes[33] = 14;
        codes[34] = 314;
        codes[35] = 310;
        codes[36] = 22;
        codes[37] = 24;
        codes[38] = 0;
        codes[39] = 34;
        codes[40] = 26;
        // -17, the byte mask execute ANDs into AL.
        codes[41] = -17;
        codes[42] = 57;
        codes[43] = 24;
        codes[44] = 39;
        codes[45] = 199;
        codes[46] = 206;
        codes[47] = 208;
        codes[48] = 26;
        codes[49] = 13;
        codes[50] = 96;
        codes[51] = 206;
        codes[52] = 210;
        codes[53] = 14;
        codes[54] = 229;
        // Base displacement of the second dword table, 1890448.
        codes[55] = 1890448;
        codes[56] = 334;
        codes[57] = 169;
        codes[58] = 206;
        codes[59] = 0;
        codes[60] = 34;
        codes[61] = 14;
        codes[62] = 314;
        codes[63] = 310;
        codes[64] = 66;
        codes[65] = 0;
        codes[66] = 14;
        codes[67] = 229;
        // Displacement of the byte whose bit 0 is tested, 1889858.
        codes[68] = 1889858;
        codes[69] = 22;
        codes[70] = 26;
        // 1, the bit mask of the test.
        codes[71] = 1;
        codes[72] = 57;
        codes[73] = 39;
        codes[74] = 0;
        codes[75] = 2;
        codes[76] = 8;
        // 29, the displacement of the conditional jump.
        codes[77] = 29;
        codes[78] = 45;

        return codes;
    }

    /**
     * Builds a new 79-entry array parallel to getMicrocodes; each entry holds a byte offset inside
     * the block, and the values never decrease from index 0 to 78.
     */
    public int[] getPositions()
    {
        int[] positions = new int[79];

        // The first value, 1, is the offset execute adds to eip when the byte load right after the
        // push faults.
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 9;
        positions[3] = 9;
        positions[4] = 9;
        positions[5] = 9;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        // Values 9, 21, 28, 38, 45, 48 and 55 are also the offsets the later catch blocks in
        // execute add to eip.
        positions[9] = 16;
        positions[10] = 16;
        positions[11] = 16;
        positions[12] = 16;
        positions[13] = 16;
        positions[14] = 16;
        positions[15] = 16;
        positions[16] = 16;
        positions[17] = 16;
        positions[18] = 18;
        positions[19] = 18;
        positions[20] = 21;
        positions[21] = 21;
        positions[22] = 21;
        positions[23] = 21;
        positions[24] = 21;
        positions[25] = 21;
        positions[26] = 28;
        positions[27] = 28;
        positions[28] = 28;
        positions[29] = 28;
        positions[30] = 28;
        positions[31] = 28;
        positions[32] = 28;
        positions[33] = 31;
        positions[34] = 31;
        positions[35] = 31;
        positions[36] = 31;
        positions[37] = 31;
        positions[38] = 31;
        positions[39] = 33;
        positions[40] = 33;
        positions[41] = 33;
        positions[42] = 33;
        positions[43] = 33;
        positions[44] = 33;
        positions[45] = 35;
        positions[46] = 35;
        positions[47] = 38;
        positions[48] = 38;
        positions[49] = 38;
        positions[50] = 38;
        positions[51] = 38;
        positions[52] = 38;
        positions[53] = 45;
        positions[54] = 45;
        positions[55] = 45;
        positions[56] = 45;
        positions[57] = 45;
        positions[58] = 45;
        positions[59] = 45;
        positions[60] = 48;
        positions[61] = 48;
        positions[62] = 48;
        positions[63] = 48;
        positions[64] = 48;
        positions[65] = 48;
        positions[66] = 55;
        positions[67] = 55;
        positions[68] = 55;
        positions[69] = 55;
        positions[70] = 55;
        positions[71] = 55;
        positions[72] = 55;
        positions[73] = 55;
        positions[74] = 55;
        // The last four entries are 57, the value getX86Length returns.
        positions[75] = 57;
        positions[76] = 57;
        positions[77] = 57;
        positions[78] = 57;

        return positions;
    }

    public java.lang.String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        // The block's toString comes first, then one line per microcode.
        buffer.append(toString()).append('\n');

        int[] buf = getMicrocodes();
        // Each line is index, colon, value, so with the array above index 4 prints as "4:
        // 2667492"; 79 lines follow the header.
        for (int i = 0; i < buf.length; i++)
             buffer.append(i).append(": ").append(buf[i]).append('\n');
        return buffer.toString();
    }

}
