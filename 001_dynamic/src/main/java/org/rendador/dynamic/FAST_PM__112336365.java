/*
 * Runs a fixed sequence of seven x86 instructions as one protected-mode block. It increments a
 * byte in memory and shifts a copy of esi right by 13 to index a dword table whose entry becomes
 * edi. It then reads a byte at edi+esi, combines it with ebx to index a second dword table,
 * increments si and jumps to the loaded target. New register and flag values stay in locals until
 * the end, so each fault handler writes back only what earlier instructions produced. The metadata
 * methods describe the same block and must stay consistent with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Each method here returns constants fixed for this one instruction sequence; getX86Count,
 * getPositions and getMicrocodes must agree with execute, since the fault handlers' eip offsets
 * match the entries in getPositions.
 */
public class FAST_PM__112336365 extends ProtectedModeTemplateBlock
{
    /**
     * Emulates the whole block against cpu and returns the instruction count on every path. Memory
     * access goes through DS-based segments, and the final jump goes through cs. Any
     * ProcessorException from a memory step is caught locally, turned into a partial commit plus
     * an eip adjustment, and handed to handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
        // Returned unchanged from the normal exit and from all four fault exits, and equal to
        // getX86Count.
        int instructionCount = 7;
        Segment ds;
        Segment storeSegment;
        // cpu.ds is read once into ds and reused for every later segment load, so the block works
        // against the DS value it saw on entry. The same segment serves as both load and store
        // segment for the read-modify-write.
        Segment loadSegment = storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int addr0_nef_ADDR_ID_addr0_immediate;
        // The effective address is 0 plus the immediate 2678964; the same immediate appears at
        // microcodes index 2.
        int loadAddress = addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2678964);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // increment the byte at the immediate address
        try {
            // Load, increment and store happen in one try, so a fault in either the load or the
            // store leaves cpu registers untouched and the block has no partial state to commit.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loadSegment,
                    loadAddress);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSegment,
                    addr0_nef_ADDR_ID_addr0_immediate,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0));
        } catch (ProcessorException e) {
            // The faulting instruction is the block's first, at byte offset 0, so eip stays where
            // the block began before the exception is handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // Re-derives the data segment from the ds captured at entry, not from cpu.ds again.
        Segment tableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // esi is captured once here and reused by the later edi+esi address, the si increment and
        // every fault handler. For esi = 262144, the shift by 13 gives ebx = 32 and the table
        // address 1890384 + 32*4 = 1890512.
        int esi;
        int reg0_nef_LOAD0_EBX_ebx;
        int reg1_nef_LOAD1_IB_immediate;
        int ebx_nef_STORE0_EBX_reg0;
        // ebx = esi >> 13, then index a dword table by ebx*4
        int addr0_nef_ADDR_4EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890384),
                ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))),
                reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        // Holds the dword read from the first table; it becomes edi only after this load succeeds.
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // Only this load can throw in this step; the shift and address arithmetic before it
            // run outside the try.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment,
                    addr0_nef_ADDR_4EBX_addr0_ebx);
        } catch (ProcessorException e) {
            // This handler runs when the first table load faults, after the byte INC and the shift
            // have completed. It rebuilds those two instructions' flags from the saved loaded
            // byte, the shifted ebx and the shift count, because the flag values were never
            // stored. Each parity, zero, sign and overflow helper receives the INC-derived flag
            // along with the shift operands.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            // The auxiliary-carry flag is taken from the byte INC alone; no SHR helper is
            // consulted for it.
            boolean aflag_nef_INC_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890384), ebx_nef_STORE0_EBX_reg0);
            // Commit order is flags, then ebx, then eip. edi is not written, because the faulting
            // instruction is the one that would load it.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O8_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // 11 is the byte offset where the faulting table load starts, matching positions
            // entries 8 to 15 of the preceding shift.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // The dword loaded from the first table becomes the new edi value, kept in a local until
        // commit.
        int tableEntry = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment stringSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi_nef_STORE0_EDI_reg0;
        // The address is the new edi plus the entry esi, added onto a reset base. For edi = 1000
        // and esi = 262144 it is 263144.
        int addr0_nef_ADDR_ESI_addr0_esi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry)), esi);
        int stringByte;
        try {
            // A fault here means the byte read at edi+esi failed, after edi was already loaded.
            stringByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(stringSegment,
                    addr0_nef_ADDR_ESI_addr0_esi);
        } catch (ProcessorException e) {
            // Same flag rebuild as the previous handler, since no flag-changing instruction ran
            // between the two loads.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean aflag_nef_INC_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi_nef_STORE0_EDI_reg0), esi);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O8_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            // Unlike the previous handler, edi is committed because its load completed. eip
            // advances to 18, the offset of the faulting byte read.
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int loadedByte = stringByte;
        Segment jumpTableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx_nef_STORE0_BL_ebx_reg0;
        // The second table sits at 1896424 (microcodes index 36), indexed by four times the ebx
        // produced by the BL store helper. With that ebx equal to 5, the address is 1896424 + 20 =
        // 1896444.
        int jumpTableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1896424),
                ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_nef_STORE0_EBX_reg0,
                loadedByte));
        int reg0_nef_INC_reg0;
        int esi_nef_STORE0_SI_esi_reg0;
        int eip_nef_JUMP_ABS_O32_cs_reg0;
        // indirect jump through the dword table selected by bl
        try {
            // The target is loaded before the si increment and the jump. Any exception in this try
            // is charged to the final instruction at offset 23.
            int jumpTarget = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(jumpTableSegment,
                    jumpTableAddress);
            // The increment works on the si part through the SI load and store helpers, and the
            // result is merged back into the captured esi.
            esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    reg0_nef_INC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            // The absolute jump goes through cpu.cs and yields the new eip as a value; cpu.eip
            // itself is not touched until the normal exit.
            eip_nef_JUMP_ABS_O32_cs_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O32_cs_reg0(cpu.cs,
                    jumpTarget);
        } catch (ProcessorException e) {
            int incrementedSi;
            // Locals assigned inside the try are not definitely assigned here, so the si increment
            // is recomputed from the saved esi. This lets the handler commit the result of the
            // increment that ran before the jump.
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    incrementedSi = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            // Carry still comes from the earlier SHR, because the 16-bit INC supplies the other
            // five flags but not carry.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
            boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
            boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
            boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1896424), ebx_nef_STORE0_BL_ebx_reg0);
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            // edi, esi and ebx are all committed, since every instruction before the jump
            // finished. eip advances to 23, where the jump begins.
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = faultEsi;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // On the normal path, carry is rebuilt from the SHR exactly as in the handlers, while the
        // other five flags come from the si increment.
        boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
        boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
        cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
        cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
        // eip is replaced outright by the jump target, not advanced by the block length of 30.
        cpu.eip = eip_nef_JUMP_ABS_O32_cs_reg0;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        // esi receives the value with the incremented si merged into it, and ebx the value
        // produced by the BL store helper.
        cpu.esi = esi_nef_STORE0_SI_esi_reg0;
        cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
        return instructionCount;
    }

    /**
     * Total bytes of x86 code covered by the block; it equals the last offset in getPositions.
     */
    public int getX86Length()
    {
        return 30;
    }

    /**
     * Matches instructionCount in execute and the seven distinct offsets in getPositions: 6, 8,
     * 11, 18, 21, 23 and 30.
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * Builds a new 41-entry array on each call, parallel index by index with getPositions. The
     * immediates 2678964, 1890384 and 1896424 used by execute sit at indices 2, 18 and 36.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[41];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 2678964;
        microcodes[3] = 22;
        microcodes[4] = 54;
        microcodes[5] = 66;
        microcodes[6] = 151;
        microcodes[7] = 0;
        microcodes[8] = 204;
        microcodes[9] = 200;
        microcodes[10] = 199;
        microcodes[11] = 26;
        microcodes[12] = 13;
        microcodes[13] = 96;
        microcodes[14] = 200;
        microcodes[15] = 210;
        microcodes[16] = 14;
        microcodes[17] = 229;
        microcodes[18] = 1890384;
        microcodes[19] = 330;
        microcodes[20] = 169;
        microcodes[21] = 206;
        microcodes[22] = 0;
        microcodes[23] = 14;
        microcodes[24] = 314;
        microcodes[25] = 313;
        microcodes[26] = 22;
        microcodes[27] = 81;
        microcodes[28] = 0;
        microcodes[29] = 48;
        microcodes[30] = 54;
        microcodes[31] = 40;
        microcodes[32] = 56;
        microcodes[33] = 2;
        microcodes[34] = 14;
        microcodes[35] = 229;
        microcodes[36] = 1896424;
        microcodes[37] = 330;
        microcodes[38] = 169;
        microcodes[39] = 345;
        microcodes[40] = 0;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Each entry gives the byte offset at the end of the x86 instruction that the same-index
        // microcode belongs to, so runs of equal values group microcodes by instruction. For
        // example, indices 0 to 7 all end at offset 6.
        int[] positions = new int[41];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 11;
        positions[14] = 11;
        positions[15] = 11;
        positions[16] = 18;
        positions[17] = 18;
        positions[18] = 18;
        positions[19] = 18;
        positions[20] = 18;
        positions[21] = 18;
        positions[22] = 18;
        positions[23] = 21;
        positions[24] = 21;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 21;
        positions[28] = 21;
        positions[29] = 23;
        positions[30] = 23;
        positions[31] = 23;
        positions[32] = 23;
        positions[33] = 30;
        positions[34] = 30;
        positions[35] = 30;
        positions[36] = 30;
        positions[37] = 30;
        positions[38] = 30;
        positions[39] = 30;
        positions[40] = 30;
        return positions;
    }

    /**
     * Prints toString on the first line, then one "index: value" line per microcode, such as "2:
     * 2678964". It calls getMicrocodes, so the listing always reflects that array.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int index = 0; index < microcodes.length; index++) {
            builder.append(index).append(": ").append(microcodes[index]).append('\n');
        }
        return builder.toString();
    }
}
