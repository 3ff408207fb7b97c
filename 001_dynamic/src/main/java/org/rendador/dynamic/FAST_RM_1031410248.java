/*
 * Runs a fixed 27-byte, 11-instruction real-mode x86 sequence as a single Java method by chaining
 * RealModeUCodeStaticMethods helpers, while getMicrocodes and getPositions describe the same
 * sequence as 70 paired microcode and byte-position entries. execute reads ss, ebp, esp and eax
 * from the Processor, keeps every intermediate register value and flag in locals, and writes bytes
 * to SS-relative addresses at BP-3 and BP-2 as it goes. Registers, flags and eip are written back
 * to the Processor only at an exit: the normal end, where eip comes from the conditional-jump
 * helper, or one of five fault handlers. Each handler commits the register state built before the
 * faulting memory access, sets eip to that instruction and passes the exception to
 * handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so an instance can be run any number of times; all state lives in the Processor
 * passed to execute and in the memory reached through its SS segment.
 */
public class FAST_RM_1031410248 extends RealModeTemplateBlock
{
    /**
     * Returns 11 on every path, whether the block ran to its end or stopped at a faulting byte
     * load or store; callers tell the two apart by the eip left in proc, not by the return value.
     */
    public int execute(Processor proc)
    {
    // every exit reports the block's full instruction count
    int x86Count = 11;
    // ss is read from the processor once and reused for the four later segment lookups, so every
    // access in the block uses the same SS.
    Segment ss;
    // seg0 is the SS segment for the first load; each later access fetches the segment again from
    // the cached ss.
    Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = proc.ss);
    // ebp is captured inside the first address computation and reused by every later BP-relative
    // address; nothing in the block writes it.
    int ebp;
    // Address is BP plus the signed byte -3, passed through the MASK16 step; if that step keeps
    // the low 16 bits, BP = 1 gives -2, which becomes 0xFFFE, so the offset wraps inside the
    // segment instead of going negative.
    int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp = proc.ebp), -3));
    int reg_hef_value0;
    // First memory access; a fault here comes before this block has changed any register except
    // through the earlier SP step, so the handler below commits only that step.
    try { reg_hef_value0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
          } catch (ProcessorException pe)
    { int esp;
    // The success path computes SP plus 6 and its flags only at the very end, so this handler must
    // recompute them from proc.esp before committing.
    int finalESP = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = proc.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
    boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
    boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
    boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
    boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
    boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
    boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -3));
    // Flags, then esp, then eip are written before handleRealModeException, so the exception is
    // raised against the processor state of the faulting instruction; eax is left alone because
    // the load never completed.
    proc.setOverflowFlag(oflag);
    proc.setSignFlag(sflag);
    proc.setZeroFlag(zflag);
    proc.setAuxiliaryCarryFlag(aflag);
    proc.setParityFlag(pflag);
    proc.setCarryFlag(cflag);
    proc.esp = finalESP;
    // 3 is the first value in getPositions, so eip is left at the start of the load that faulted.
    proc.eip += 3;
    proc.handleRealModeException(pe);
    return x86Count; }
    int loadedByte0 = reg_hef_value0;
    Segment seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    // Recomputes the BP-3 address for the store, with MEM_RESET supplying the base where the load
    // used a literal 0.
    int addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -3));
    int eaxAfterAL;
    int eaxAfterAH;
    int eaxAfterAX;
    // Three chained steps: AL takes the loaded byte, AH is set from the XOR of AH with itself,
    // then AX is shifted right by 1. Each intermediate eax is kept because the fault handlers
    // derive flags from specific stages; the AL of the last stage is the byte stored back.
    int storeValue0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAX = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterAH = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAL = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(proc.eax, loadedByte0), RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAL), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAL))), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAH), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))));
    // Memory is written here, at once, while eax stays in locals; a fault on this store still
    // commits eaxAfterAX and the flags of the XOR and shift.
    try { RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg1, addr1, storeValue0);
          } catch (ProcessorException pe)
    { int esp;
    int finalESP = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = proc.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
    // Carry and overflow come from the shift alone, and parity, zero and sign combine the XOR
    // result with the shifted value. Auxiliary carry is still taken from the SP plus 6 addition.
    boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SHR_O16_FLAGS_cflag_reg2_reg1(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAH)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SHR_O16_FLAGS_pflag_reg0_reg1(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAL), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAL))), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAH), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
    boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SHR_O16_FLAGS_zflag_reg0_reg1(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAL), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAL))), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAH), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SHR_O16_FLAGS_sflag_reg0_reg1(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAL), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAL))), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAH), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SHR_O16_FLAGS_oflag_reg2_reg1(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(), RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAH)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -3));
    proc.setOverflowFlag(oflag);
    proc.setSignFlag(sflag);
    proc.setZeroFlag(zflag);
    proc.setAuxiliaryCarryFlag(aflag);
    proc.setParityFlag(pflag);
    proc.setCarryFlag(cflag);
    proc.esp = finalESP;
    proc.eax = eaxAfterAX;
    // 10 is the last position before the store's group, so eip is left at the store that faulted.
    proc.eip += 10;
    proc.handleRealModeException(pe);
    return x86Count; }
    Segment seg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    // The second byte is read from BP-2, one above the first at BP-3.
    int addr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
    int reg_hef_value1;
    try { reg_hef_value1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr2);
          } catch (ProcessorException pe)
    { int esp;
    int finalESP = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = proc.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
    // Uses the same flag derivation as the previous handler, because the faulting load changes no
    // flags.
    boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SHR_O16_FLAGS_cflag_reg2_reg1(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAH)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SHR_O16_FLAGS_pflag_reg0_reg1(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAL), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAL))), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAH), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
    boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SHR_O16_FLAGS_zflag_reg0_reg1(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAL), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAL))), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAH), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SHR_O16_FLAGS_sflag_reg0_reg1(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAL), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAL))), RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAH), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SHR_O16_FLAGS_oflag_reg2_reg1(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(), RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAH)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
    proc.setOverflowFlag(oflag);
    proc.setSignFlag(sflag);
    proc.setZeroFlag(zflag);
    proc.setAuxiliaryCarryFlag(aflag);
    proc.setParityFlag(pflag);
    proc.setCarryFlag(cflag);
    proc.esp = finalESP;
    proc.eax = eaxAfterAX;
    // 13 is where the first store's group ends, which is the start of this load.
    proc.eip += 13;
    proc.handleRealModeException(pe);
    return x86Count; }
    int loadedByte1 = reg_hef_value1;
    Segment seg3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    int addr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
    int eaxAfterAL1;
    int eaxAfterAX1;
    // Puts the second byte into AL of eaxAfterAX, increments the whole of AX and stores the new
    // AL. If the INC helper adds 1 across 16 bits, AX = 0x00FF becomes 0x0100: the carry into AH
    // stays in eax and 0x00 is written back.
    int storeValue1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAX1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterAL1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAfterAX, loadedByte1), RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAL1))));
    try { RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg3, addr3, storeValue1);
          } catch (ProcessorException pe)
    { int esp;
    int finalESP = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = proc.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
    // Carry is still the shift's carry, while the other five flags come from the increment result.
    boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SHR_O16_FLAGS_cflag_reg2_reg1(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAH)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    boolean pflag = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAL1)));
    boolean aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAL1)));
    boolean zflag = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAL1)));
    boolean sflag = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAL1)));
    boolean oflag = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAL1)));
    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
    proc.setOverflowFlag(oflag);
    proc.setSignFlag(sflag);
    proc.setZeroFlag(zflag);
    proc.setAuxiliaryCarryFlag(aflag);
    proc.setParityFlag(pflag);
    proc.setCarryFlag(cflag);
    proc.esp = finalESP;
    proc.eax = eaxAfterAX1;
    // 17 is where the increment group ends, the start of the store that faulted.
    proc.eip += 17;
    proc.handleRealModeException(pe);
    return x86Count; }
    Segment seg4 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    int addr4 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
    int reg_hef_value2;
    // Third read of BP-2, after the store above, so it reads the byte as that store left it.
    try { reg_hef_value2 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg4, addr4);
          } catch (ProcessorException pe)
    { int esp;
    // Flags and eax match the previous handler, since the faulting load changes neither; only eip
    // differs.
    int finalESP = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = proc.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
    boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SHR_O16_FLAGS_cflag_reg2_reg1(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAH)), RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    boolean pflag = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAL1)));
    boolean aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAL1)));
    boolean zflag = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAL1)));
    boolean sflag = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAL1)));
    boolean oflag = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAL1)));
    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
    proc.setOverflowFlag(oflag);
    proc.setSignFlag(sflag);
    proc.setZeroFlag(zflag);
    proc.setAuxiliaryCarryFlag(aflag);
    proc.setParityFlag(pflag);
    proc.setCarryFlag(cflag);
    proc.esp = finalESP;
    proc.eax = eaxAfterAX1;
    // 20 places eip at this reload.
    proc.eip += 20;
    proc.handleRealModeException(pe);
    return x86Count; }
    int eaxAfterAL2;
    // On success, eax gains only the third loaded byte in AL, and AH keeps its value from the
    // increment.
    int finalEAX = eaxAfterAL2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAfterAX1, reg_hef_value2);
    int esp;
    // SP plus 6 is computed here for the success path from proc.esp as it is now; each handler
    // that wrote esp has already returned.
    int finalESP = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = proc.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
    int al;
    int immediate;
    int difference;
    boolean cflag;
    // Compares AL with 8 through the SUB helper and feeds its carry to the jump helper. That
    // helper gets eip already advanced by the block length 27, plus the displacement -84, and its
    // result becomes the next eip whether or not the jump is taken.
    int tempIP = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 27), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-84), cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(al = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAL2), immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))));
    boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
    int reg2;
    // reg2 is derived from AL alone and shared by the auxiliary-carry and overflow helpers, so
    // both see the same operand together with difference and immediate.
    boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(al));
    boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
    boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
    boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // Flags go in before eip, esp and eax, in the same order the fault handlers use.
    proc.setOverflowFlag(oflag);
    proc.setSignFlag(sflag);
    proc.setZeroFlag(zflag);
    proc.setAuxiliaryCarryFlag(aflag);
    proc.setParityFlag(pflag);
    proc.setCarryFlag(cflag);
    // Registers reach proc only here, so an exit through any handler above never sees these final
    // eip, esp and eax values.
    proc.eip = tempIP;
    proc.esp = finalESP;
    proc.eax = finalEAX;
    return x86Count;
    }
    /**
     * The same 27 is passed to the EIP_UPDATE helper in execute and is the last entry of
     * getPositions.
     */
    public int getX86Length() {return 27;}
    /**
     * Matches the x86Count returned by execute and the number of distinct values in getPositions:
     * 3, 6, 8, 10, 13, 16, 17, 20, 23, 25 and 27.
     */
    public int getX86Count() {return 11;}
    public int[] getMicrocodes() {
    // Has 70 entries, index-aligned with getPositions; a new array is built on every call, so a
    // caller may change it without affecting later calls.
    int[] result = new int[70];
    result[0] = 19;
    result[1] = 27;
    result[2] = 6;
    result[3] = 20;
    result[4] = 33;
    result[5] = 35;
    result[6] = 5;
    result[7] = 7;
    result[8] = 3;
    result[9] = -3;
    result[10] = 1;
    result[11] = 22;
    result[12] = 24;
    result[13] = 0;
    result[14] = 46;
    result[15] = 68;
    result[16] = 41;
    result[17] = 60;
    result[18] = 39;
    result[19] = 6;
    result[20] = 26;
    result[21] = 1;
    result[22] = 96;
    result[23] = 12;
    result[24] = 97;
    result[25] = 34;
    result[26] = 5;
    result[27] = 7;
    result[28] = 3;
    result[29] = -3;
    result[30] = 1;
    result[31] = 66;
    result[32] = 0;
    result[33] = 5;
    result[34] = 7;
    result[35] = 3;
    result[36] = -2;
    result[37] = 1;
    result[38] = 22;
    result[39] = 24;
    result[40] = 0;
    result[41] = 6;
    result[42] = 54;
    result[43] = 12;
    result[44] = 56;
    result[45] = 34;
    result[46] = 5;
    result[47] = 7;
    result[48] = 3;
    result[49] = -2;
    result[50] = 1;
    result[51] = 66;
    result[52] = 0;
    result[53] = 5;
    result[54] = 7;
    result[55] = 3;
    result[56] = -2;
    result[57] = 1;
    result[58] = 22;
    result[59] = 24;
    result[60] = 0;
    result[61] = 34;
    result[62] = 26;
    result[63] = 8;
    result[64] = 16;
    result[65] = 44;
    result[66] = 2;
    result[67] = 8;
    result[68] = -84;
    result[69] = 72;
    return result;
    }

    public int[] getPositions() {
    // Each entry is the byte offset within the 27-byte block tied to the microcode at the same
    // index in getMicrocodes. Values never decrease, and the handlers' eip offsets 3, 10, 13, 17
    // and 20 all appear among them.
    int[] result = new int[70];
    result[0] = 3;
    result[1] = 3;
    result[2] = 3;
    result[3] = 3;
    result[4] = 3;
    result[5] = 3;
    result[6] = 6;
    result[7] = 6;
    result[8] = 6;
    result[9] = 6;
    result[10] = 6;
    result[11] = 6;
    result[12] = 6;
    result[13] = 6;
    result[14] = 8;
    result[15] = 8;
    result[16] = 8;
    result[17] = 8;
    result[18] = 8;
    result[19] = 10;
    result[20] = 10;
    result[21] = 10;
    result[22] = 10;
    result[23] = 10;
    result[24] = 10;
    result[25] = 13;
    result[26] = 13;
    result[27] = 13;
    result[28] = 13;
    result[29] = 13;
    result[30] = 13;
    result[31] = 13;
    result[32] = 13;
    result[33] = 16;
    result[34] = 16;
    result[35] = 16;
    result[36] = 16;
    result[37] = 16;
    result[38] = 16;
    result[39] = 16;
    result[40] = 16;
    result[41] = 17;
    result[42] = 17;
    result[43] = 17;
    result[44] = 17;
    result[45] = 20;
    result[46] = 20;
    result[47] = 20;
    result[48] = 20;
    result[49] = 20;
    result[50] = 20;
    result[51] = 20;
    result[52] = 20;
    result[53] = 23;
    result[54] = 23;
    result[55] = 23;
    result[56] = 23;
    result[57] = 23;
    result[58] = 23;
    result[59] = 23;
    result[60] = 23;
    result[61] = 25;
    result[62] = 25;
    result[63] = 25;
    result[64] = 25;
    result[65] = 25;
    result[66] = 27;
    result[67] = 27;
    result[68] = 27;
    result[69] = 27;
    return result;
    }

    /**
     * Shows toString() on the first line, then one "index: microcode" line per entry, 71 lines for
     * the 70 microcodes; positions are not shown.
     */
    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            buffer.append(i).append(": ").append(microcodes[i]).append('\n');
        return buffer.toString();
    }
}
